import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Reads one bracketed tree per line, e.g. "(S (NP John) (VP runs))", into a Sentence of Words.
 * Each Word's head is the 1-based id of the enclosing label, and the first token of the line gets
 * 0. The layout of each sentence is then computed.
 */
public class ReadConstituyentes {
	
	private Vector<Sentence> sentences = new Vector<Sentence>();
	private Vector<Word> tempWords = new Vector<Word>();
	private MaltEvalConsole gui_;
	
	public ReadConstituyentes(){
	}
	
	

	/**
	 * Trace for "(S (NP John) (VP runs))": S id1 head0 level0, NP id2 head1 level1, John id3 head2
	 * level2, VP id4 head1 level1, runs id5 head4 level2.
	 */
	public void readFile(String fileName, MaltEvalConsole gui) {
		
		BufferedReader br = null;
		gui_ = gui; 
		// Stack of ids of labels still open; the top is the head of the next token.
		ArrayList<Integer> previousWord = new ArrayList<Integer>();
		int sentenceIndex = 0;
		
		try {

			 String fileLine;
			 FileReader fr = new FileReader (fileName);
			 br = new BufferedReader(fr);
			 sentenceIndex = 0;
			 int id = 0; 
			 int length = 0;
			 
			 while ((fileLine = br.readLine()) != null) {
				 	boolean newLine = true;
				 	String form = "";
				 	int level = -1;
				 	boolean complete = false;
				 	boolean addWord = false;
				 	length = 0;
				 	id = 0; 
				 	if (previousWord.size() > 0) previousWord.clear();
				    int tam = fileLine.length();
				    char[] chars = new char[tam];
				    int depth = -1;
		    		int maxLevel = 0;
		    		String token = ""; /* almacena la palabra */
		    		char nextChar = ')';
				    for (int i = 0; i < tam; i++) {
				    	chars[i] = fileLine.charAt(i);	
				    	int next = i + 1;
				    	if (next < tam) nextChar = fileLine.charAt(next);
				    	if (chars[i] == '('){
				    		 depth++;
				    		 level = depth;
				    	}else if (chars[i] == ' '){
				    		// A space not followed by '(' comes before a leaf word, which sits one
				    		// level below the current label; depth is restored right away.
				    		if (nextChar != '(') {
				    			depth++;
				    			level = depth;
				    			if (depth > maxLevel) maxLevel = depth;
				    			depth--;
				    		}
				    	}else if (chars[i] == ')'){
				    		depth--;
				    		// Closing a bracket closes its label, so that id leaves the stack.
				    		if (previousWord.size() > 0 )previousWord.remove(previousWord.size() - 1);
				    	}
				    	else {
				    		token = token + chars[i];
				    		length++;
				    		if (nextChar == ')' || nextChar == ' ') complete = true; 
				    	}
				    	// A token followed by a space is a label with children, so once complete
				    	// it is pushed as a parent.
				    	if (nextChar == ' ') addWord = true;
				    	if (depth > maxLevel) maxLevel = depth;
				    	
				    	if (complete == true) {
				    		id++;
				    		form = token;
				    		int tamPrevWord = previousWord.size() - 1;
				    		// The first token of a line is the root with head 0; later tokens take
				    		// the top of the stack. With an empty stack get(-1) throws, and the
				    		// catch stops reading the file.
				    		if (newLine != true)
				    			tempWords.add(new Word (id, form, previousWord.get(tamPrevWord), level, length));
				    		else{
				    			newLine = false;	
				    			tempWords.add(new Word (id, form, 0, level, length));
				    		}
				    		complete = false;
				    		token = "";
				    		if (addWord == true) {
				    			previousWord.add(id);
				    			addWord = false;
				    		}
				    		length = 0;
				    	}
				    }
					if (tempWords.size() > 0){
						// Sentence ids are 1-based while the vector index is 0-based.
						sentences.add(new Sentence(tempWords, sentenceIndex + 1));
						sentences.get(sentenceIndex).setMaxLevel(maxLevel);
						// A blank line gives no sentence, so it is not laid out and takes no index.
					    computePosition(sentenceIndex);
					    sentenceIndex++;
					}

				    tempWords = new Vector<Word>(); /* Se crea un nuevo vector porque se encapsula en sentence */
			 }
            			   
            }catch(Exception e){
            	// Any exception stops reading the remaining lines; sentences already built stay in
            	// the list.
            	System.out.println("Excepcion leyendo fichero " + fileName + ": " + e);
    			e.printStackTrace();
            	
	       } /* Catch */
		finally {
			try {
				if (br != null) br.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
	
	/**
	 * Assigns X and Y to every word of one sentence. Heads must point at earlier words, as
	 * readFile gives them, so a parent is placed before its children.
	 */
	public void computePosition(int sentence){
		int vueltas = sentences.get(sentence).getWords().length;
		int maxLevel = sentences.get(sentence).getMaxLevel();
		int lengthWord = 0;
	
		for (int i = 0; i < vueltas; i++){
			/* se selecciona el numero de hijas de cada palabra y se le asigna a la variable */
			int numOfChilds = 0;
			if (lengthWord < sentences.get(sentence).getWord(i).getLength()) lengthWord = sentences.get(sentence).getWord(i).getLength();
			for (int j = 0; j < vueltas; j++){
				if (sentences.get(sentence).getWord(i).getId() != sentences.get(sentence).getWord(j).getId()){ 
					if (sentences.get(sentence).getWord(i).getId() == sentences.get(sentence).getWord(j).getHead()) numOfChilds++;
				}
			}
			// Words without children move to the sentence's maximum level, so all terminals end up
			// on the bottom row.
			if (numOfChilds == 0) sentences.get(sentence).getWord(i).setLevel(sentences.get(sentence).getMaxLevel());
			sentences.get(sentence).getWord(i).setNumOfChilds(numOfChilds);
		}
		int numPal = 0;
		for (int i = 0; i < vueltas; i++){
			/* se cuentan las palabras del nivel maximo */
			if (sentences.get(sentence).getWord(i).getLevel() == sentences.get(sentence).getMaxLevel()) numPal++;
		}
			
		
		
		// Widest token in pixels at ten per character: "runs" gives 40.
		lengthWord = lengthWord * 10;
		 
		sentences.get(sentence).getWord(0).setX(((gui_.getContentPane().getWidth()) - 50) / 2); /* se asigna a la raiz la mitad */
        sentences.get(sentence).getWord(0).setY(60);
    	for (int i = 1; i < vueltas; i++) {
    		int padre = sentences.get(sentence).getWord(i).getHead(); /* el head de la palabra indica su padre */
    		int maxX = 0;
    		int maxXChild = 0;
    		int maxXMaxLevel = 0;
    		int maxXSameLevel = 0;
    		
    		// Only a word exactly one level below its parent takes its Y from the parent here; the
    		// rest get the Y of their level in the loop after.
    		if ((sentences.get(sentence).getWord(i).getLevel() - 1) != (sentences.get(sentence).getWord(padre - 1).getLevel())){
    			sentences.get(sentence).getWord(i).setPositionSetted(false);
    		}else{
    			sentences.get(sentence).getWord(i).setPositionSetted(true);
    		}    		
    		/* 		maxXChild: obtiene la máxima posicion entre las hijas del padre
    		 * 		maxX: obtiene la máxima entre todas las palabras
    		 * 		maxXMaxLevel: obtiene la máxima en el máximo level, maxlevel es la definida para dicha sentencia, hasta tantas posiciones tengas el conj.
    		 * 		maxXSameLevel: obtiene la máxima en el mismo nivel del hermano, es el máximo de los hermanos.
    		 */
			for (int j = 1; j < vueltas; j++){
				if (sentences.get(sentence).getWord(i).getId() != sentences.get(sentence).getWord(j).getId()){ /* si no es esa misma */
					if (padre == sentences.get(sentence).getWord(j).getHead()){ /* obten el máximo X de sus hijas */
						if (maxXChild < sentences.get(sentence).getWord(j).getX()) maxXChild = sentences.get(sentence).getWord(j).getX();
		    		}
					if (maxX < sentences.get(sentence).getWord(j).getX()) maxX = sentences.get(sentence).getWord(j).getX(); /* maxX: obtiene la máxima entre todas las palabras */
					if ((sentences.get(sentence).getWord(j).getLevel()) == maxLevel){ /* obtiene la máxima en el máximo level */
						if (maxXMaxLevel < sentences.get(sentence).getWord(j).getX()) maxXMaxLevel = sentences.get(sentence).getWord(j).getX();
					}
					if ((sentences.get(sentence).getWord(j).getLevel()) == sentences.get(sentence).getWord(i).getLevel()){ /* obtiene la máxima en el mismo nivel del hermano */
						if (maxXSameLevel < sentences.get(sentence).getWord(j).getX()) maxXSameLevel = sentences.get(sentence).getWord(j).getX(); 
					}
				}	
			}
			int childs = sentences.get(sentence).getWord(padre - 1).getNumOfChilds(); /* obtiene el número de hijas del padre */
			int lengthFather = (sentences.get(sentence).getWord(padre - 1).getLength()) * 10; /* obtiene el tamaño del padre */
			int posicion = 0;

			/* este valor comienza con la posicion del padre */
			posicion = sentences.get(sentence).getWord(padre - 1).getX();
			
			// A single child keeps its parent's X. 100 / childs spaces siblings with integer
			// division, e.g. 3 children give 33.
			if (childs > 1){
				if (i == 1){/* obten la posicion como distancia más corta */
				
					// Example: parent at X 400, parent length 2 (20 px), 2 children: 400 - 10 - 50
					// = 340.
					posicion = posicion - (lengthFather / 2);
					posicion = posicion - ((100) / childs);
					
					// A first child left of the content pane is pulled back inside with a 10 px
					// margin.
					if (posicion < gui_.getContentPane().getX()) {
						int aux = (posicion * -1) - (gui_.getContentPane().getX());
						posicion = posicion + aux + 10;
					} 
				}
				else if (maxXChild == 0){ 	/* el segundo nodo no tiene hermanos */
					if (maxXMaxLevel == 0){
						posicion = posicion - (lengthWord);
						posicion = posicion - ((100) / childs);
						if (posicion < (gui_.getContentPane().getX() - 10)) {
							int aux = (posicion * -1) - (gui_.getContentPane().getX());
							posicion = posicion + aux ;
							posicion = posicion + 150; /* se deja un margen a la izquierda */ 
						}
					}else if (maxXSameLevel >= maxXMaxLevel)
							posicion = maxXSameLevel + lengthWord + (100 / childs) + 100;
					else {
						int m1 = maxXMaxLevel - (lengthWord / 2);
						int m2 = maxX + (lengthWord / 2);
						int mitad = m1 + ((m2 - m1) / 2);
						int posToo = m1 - (100 / childs);
						if (m1 < posToo) posicion = posToo + lengthWord;
						else {
							mitad = maxX - ((m2 - m1) / 2);
							mitad = mitad + 100;
							posicion = mitad;
						
						}
					}
				}else { /* el resto no coinciden, si es mayor a la anterior */
					posicion = maxXSameLevel + lengthWord + ((100) / childs) + 100;
					if (posicion < maxXMaxLevel){
						posicion = maxXMaxLevel + lengthWord + ((100) / childs) + 180;
					
					}
				}
			}
			sentences.get(sentence).getWord(i).setX(posicion);

			int posicion2 = sentences.get(sentence).getWord(padre - 1).getY();
			/* se le asigna el nivel de Y correspondiente */
			if (sentences.get(sentence).getWord(i).getPositionSetted()){
				// Each row sits 80 px below its parent, starting from the root at 60.
				posicion2 = posicion2 + 80;
				sentences.get(sentence).getWord(i).setY(posicion2);
			}
		}
		/* a las palabras sin posicion asignada se les da la Y maxima de su nivel */
		for (int i = 1; i < vueltas; i++){
			// maxY stays 0 when no other word of the same level has a Y yet.
			int maxY = 0;
			int level = sentences.get(sentence).getWord(i).getLevel();
			if (sentences.get(sentence).getWord(i).getPositionSetted() == false){
				for (int j = 1; j < vueltas; j++){
					if (sentences.get(sentence).getWord(i).getId() != sentences.get(sentence).getWord(j).getId()){ 
						if (sentences.get(sentence).getWord(j).getLevel() == level){
							if (maxY < sentences.get(sentence).getWord(j).getY()) maxY = sentences.get(sentence).getWord(j).getY();
						}
					}
				}
				sentences.get(sentence).getWord(i).setY(maxY);
				sentences.get(sentence).getWord(i).setPositionSetted(true);
			}
		}
		
		/* se busca la primera palabra del nivel maximo */
		boolean boolPos = false;
		int auxPosM = 0;
		for (int pos = 0; pos < vueltas; pos++){
			if (boolPos == false){
				if (sentences.get(sentence).getWord(pos).getLevel() == sentences.get(sentence).getMaxLevel()){
					auxPosM = pos;
					boolPos = true;
				}
			}
		}
		// The root is re-centred halfway between the first bottom-row word and the last word: X
		// 100 and 300 give 200.
		int maxPos = sentences.get(sentence).getWord(vueltas - 1).getX(); // posMax
		int aux1 = sentences.get(sentence).getWord(auxPosM).getX(); // para llevarlo al inicio
		aux1 = (maxPos - aux1) / 2;
		aux1 = aux1 + sentences.get(sentence).getWord(auxPosM).getX();
		sentences.get(sentence).getWord(0).setX(aux1);
			
		
		
	}
	
	
	public Vector<Sentence> getSentences(){
		return sentences;
	}

}
