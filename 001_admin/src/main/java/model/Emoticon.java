/*
 * Turns emoticon codes in text into HTML img tags that point at gif files under img/.
 */
package model;

public class Emoticon {
    
    /**
     * Each code goes through replaceAll, so it is read as a regular expression, and the codes are
     * applied in the listed order. For example, ":X>" becomes the ":X" image followed by ">",
     * because ":X" is replaced before "X>" is tried. A null argument throws NullPointerException.
     */
    public String EmoticonRe(String emoString)
    {
        emoString = emoString.replaceAll(":-bd","<img border='0' src='img/113.gif'></img>");
        emoString = emoString.replaceAll("=P~","<img border='0' src='img/38.gif'></img>");
        emoString = emoString.replaceAll("=D>","<img border='0' src='img/41.gif'></img>");
        emoString = emoString.replaceAll(":X","<img border='0' src='img/8.gif'></img>");
        emoString = emoString.replaceAll("X>","<img border='0' src='img/14.gif'></img>");
        emoString = emoString.replaceAll(":-q","<img border='0' src='img/112.gif'></img>");
        emoString = emoString.replaceAll("X_X","<img border='0' src='img/109.gif'></img>");
        emoString = emoString.replaceAll(":D","<img border='0' src='img/4.gif'></img>");
        emoString = emoString.replaceAll(":>>","<img border='0' src='img/21.gif'></img>");
        emoString = emoString.replaceAll(":]>","<img border='0' src='img/100.gif'></img>");
        emoString = emoString.replaceAll(":-c","<img border='0' src='img/101.gif'></img>");
        return emoString;
    }
    
    /**
     * Prints the result for ":-bdbd", which is one image tag followed by "bd".
     */
    public static void main(String[] asd)
    {
        System.out.print(new Emoticon().EmoticonRe(":-bdbd"));
    }
}
