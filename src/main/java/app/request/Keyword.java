package app.request;

import app.base.text.util.TextJoiner;

public class Keyword {
    public String text;

    public Keyword(String str) {
        this.text = str;
    }

    @Override
    public String toString() {
        // Appends an empty string after the text, so the result is the text itself.
        return TextJoiner.concat(new StringBuilder(), this.text, "");
    }
}
