import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The sentences of one 10-column CoNLL file, with ids from 1 in file order.
 */
public class MaltTreebank {
	private ArrayList<MaltSentence> sentences = new ArrayList<MaltSentence>();

	/**
	 * Sentences are separated by blank lines; the last one may lack it. A "_" in PHEAD is read
	 * as -1. A missing file or a malformed line raises MaltEvalException.
	 */
	public MaltTreebank(String fileName) throws MaltEvalException {
		ArrayList<MaltWord> words = new ArrayList<MaltWord>();
		try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
			String line;
			while ((line = br.readLine()) != null) {
				if (line.trim().equals("")) {
					// Several blank lines in a row add no empty sentence, as addSentence skips an
					// empty list.
					addSentence(words);
				} else {
					// A line with fewer than 10 columns throws ArrayIndexOutOfBoundsException,
					// reported below as MaltEvalException.
					String[] c = line.split("\t");
					int phead = c[8].equals("_") ? -1 : Integer.parseInt(c[8]);
					// Column 1, the token id, is not kept: a word's place in its sentence stands
					// for it.
					words.add(new MaltWord(c[1], c[2], c[3], c[4], c[5], Integer.parseInt(c[6]), c[7], phead, c[9]));
				}
			}
			// Adds the last sentence when the file does not end with a blank line.
			addSentence(words);
		} catch (IOException | RuntimeException e) {
			throw new MaltEvalException("Cannot read " + fileName + ": " + e.getMessage(), getClass());
		}
	}

	/**
	 * Turns the collected words, if any, into the next sentence and clears the list.
	 */
	private void addSentence(ArrayList<MaltWord> words) {
		if (words.isEmpty())
			return;
		MaltSentence sentence = new MaltSentence(words.size(), sentences.size() + 1);
		for (int i = 0; i < words.size(); i++)
			sentence.setWord(i, words.get(i));
		sentences.add(sentence);
		words.clear();
	}

	public int getSentenceCount() {
		return sentences.size();
	}

	public MaltSentence getSentence(int i) {
		return sentences.get(i);
	}
}
