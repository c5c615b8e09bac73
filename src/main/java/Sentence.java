/*
 * A sentence as a fixed-size array of words with an id and a maximum level. Words come either from
 * a copied vector or are placed one by one with setWord. The stored maximum level decides which
 * words toString prints.
 */
import java.util.Vector;

public class Sentence {
	
	private Word[] words_;
	private int id_;
	private int maxLevel_;
	
	public Sentence(int numOfWords, int id){
		words_ = new Word[numOfWords];
		
		id_ = id;
	}
	
	public Sentence(Vector<Word> vector, int id){
		// toArray gives a new array sized to the vector, so later changes to the vector do not
		// change this sentence.
		words_ = vector.toArray(new Word[0]);
		
		id_ = id;
	}
	
	public void setWord(int index, Word word){
		// An index outside the array is reported on standard error and the write is skipped, not
		// thrown.
		if(index >= 0 && index < words_.length)
			words_[index] = word;
		else
			System.err.print("Wrong index in sentence: " + index);
	}
	
	public Word getWord(int index){
		if(index >= 0 && index < words_.length)
			return words_[index];
		else
			System.err.print("Wrong index in sentence: " + index);
		// Callers get null for a bad index, so they must check before using the result.
		return null;
	}
	
	/**.
	 * Return the id of the sentence
	 * @return Returns an int
	 */
	public int getId(){
		return id_;
	}
	
	/**.
	 * Return the number of words in the sentence 
	 * @return Returns an int
	 */
	public int getSentenceLength() { return words_.length; }
	
 	public void setMaxLevel(int maxLevel){
		maxLevel_ = maxLevel;
	}
 
 	public int getMaxLevel(){
		return maxLevel_;
	}
 	
 	public String toString(){
 		StringBuffer sb = new StringBuffer();
 		// Only words whose level equals maxLevel_ are printed, and maxLevel_ is 0 until
 		// setMaxLevel is called.
 		for(Word w:words_)
 			if ( w.getLevel() == maxLevel_ ) 
 				sb.append(w.getForm() + " "); 
 		
 		return sb.toString();
 	}
 	
 	public Word[] getWords(){
 		return words_;
 	}
 	
 	public void setId(int id){
 		id_ = id;
 	}

} /* Sentence */
