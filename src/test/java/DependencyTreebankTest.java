/*
 * Checks how MaltTreebank reads 10-column CoNLL text from a path: sentences split on blank lines
 * and are numbered from 1 in file order, with form, head, label and tag read for each word. An
 * empty file yields no sentences. A missing file raises MaltEvalException, and so does a head
 * column that is not a number.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MaltTreebank's reading rules for 10-column CoNLL files.
 */
public class DependencyTreebankTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsSentencesWithIdsHeadsAndTags() throws Exception {
		File f = tmp.newFile("a.conll");
		// Two blank lines between the sentences and none after the last.
		Files.writeString(f.toPath(), "1\tThe\t_\tDT\t_\t_\t2\tdet\t_\t_\n"
				+ "2\tdog\t_\tNN\t_\t_\t0\troot\t_\t_\n\n\n"
				+ "1\tBirds\tbird\t_\tNNS\t_\t2\tnsubj\t2\tnsubj\n"
				+ "2\tfly\t_\tVBP\t_\t_\t0\troot\t_\t_");
		MaltTreebank tb = new MaltTreebank(f.getPath());
		// The double blank line must not produce an empty sentence in between, or the count would
		// be 3.
		assertEquals(2, tb.getSentenceCount());
		MaltSentence first = tb.getSentence(0), second = tb.getSentence(1);
		assertEquals(1, first.getId());
		assertEquals(2, second.getId());
		assertEquals(2, first.getSentenceLength());
		assertEquals(2, second.getSentenceLength());
		// toString joins the forms with single spaces.
		assertEquals("The dog", first.toString());
		// Heads keep the file's numbering: 1-based, with 0 for the root.
		assertEquals(2, first.getWord(0).getHead());
		assertEquals(0, first.getWord(1).getHead());
		assertEquals("det", first.getWord(0).getDeprel());
		assertEquals("DT", first.getWord(0).getTag());
		// An empty coarse tag falls back to the fine one.
		assertEquals("NNS", second.getWord(0).getTag());
		assertEquals("fly", second.getWord(1).getForm());
	}

	@Test
	public void emptyFileHasNoSentences() throws Exception {
		assertEquals(0, new MaltTreebank(tmp.newFile("empty.conll").getPath()).getSentenceCount());
	}

	@Test(expected = MaltEvalException.class)
	public void missingFileRaisesMaltEvalException() throws Exception {
		new MaltTreebank(new File(tmp.getRoot(), "missing.conll").getPath());
	}

	@Test(expected = MaltEvalException.class)
	public void malformedLineRaisesMaltEvalException() throws Exception {
		File f = tmp.newFile("bad.conll");
		// The head column holds "x", which cannot be read as a number.
		Files.writeString(f.toPath(), "1\tThe\t_\tDT\t_\t_\tx\tdet\t_\t_\n");
		new MaltTreebank(f.getPath());
	}
}
