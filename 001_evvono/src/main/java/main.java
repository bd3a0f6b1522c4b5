import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class main {
    public static void main(String[] args){
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {


                String line = in.nextLine();




                // Prints the non-blank contents of every [...] pair whose brackets are not escaped with a backslash
                Matcher m = Pattern.compile("((?<!\\\\)\\[(.*?)(?<!\\\\)\\])")
                        .matcher(line);
                // Only group(2) is printed; group(1) is the whole bracketed span. Lazy matching
                // stops at the first unescaped closing bracket, so nested pairs are not handled.
                while (m.find()) {

                    String found = m.group(2);
                    // Contents made only of spaces are skipped, but tabs or other whitespace still
                    // get printed.
                    if (found.isEmpty() || found.replaceAll(" ", "").isEmpty()) continue;
                    System.out.println(m.group(2));


            }
        }

    }
}
