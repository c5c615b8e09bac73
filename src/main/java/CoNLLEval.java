import java.util.ArrayList;

/**
 * Builds one argument array per name in fileNames, the arguments after args[0], each a copy of
 * args[0] followed by that file name; args must hold at least one element.
 */
public class CoNLLEval {
    public static String[][] getEvalParameters(String[] args) {
        ArrayList<String> argsListWithoutOutputFlag = new ArrayList<String>();
        argsListWithoutOutputFlag.add(args[0]);
        String [][] parameters = null;
        ArrayList<String> fileNames = new ArrayList<String>();
        for (int j = 1; j < args.length; j++) fileNames.add(args[j]);
        parameters = new String[fileNames.size()][];
        int i = 0;
        for (String fileName : fileNames) {
            parameters[i] = argsListWithoutOutputFlag.toArray(new String[2]);
            parameters[i][1] = fileName;
            i++;
        }
        // The array has exactly fileNames.size() rows, so an empty list gives an empty array
        // rather than null.
        return parameters;
    }
}
