/*
 * Holds one text value; toString builds its string through TextJoiner.join with an empty string.
 */
package app.request;

import ResourceUtilsPackage.TextJoiner;

public class Keyword {
    public String text;

    public Keyword(String str) {
        this.text = str;
    }

    @Override
    public String toString() {
        return TextJoiner.join(new StringBuilder(), this.text, "");
    }
}
