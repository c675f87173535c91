/*
 * Holds one named set of typefaces for regular, bold, italic and bold-italic text, with null
 * marking a style that has not been set.
 */
package app.htmltext;

import android.graphics.Typeface;

public class TypefaceFamily {

    private String name;

    private Typeface regular;
    private Typeface bold;
    private Typeface italic;
    private Typeface boldItalic;

    /**
     * Only the name and the regular face are given; the other three stay null until their setters
     * are called.
     */
    public TypefaceFamily(String name, Typeface regular) {
        this.name = name;
        this.regular = regular;
    }

    public Typeface getBoldItalic() {
        return boldItalic;
    }

    public Typeface getBold() {
        return bold;
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getItalic() {
        return italic;
    }

    public String getName() {
        return name;
    }

    public void setBoldItalic(Typeface boldItalic) {
        this.boldItalic = boldItalic;
    }

    public void setBold(Typeface bold) {
        this.bold = bold;
    }

    public void setRegular(Typeface regular) {
        this.regular = regular;
    }

    public void setItalic(Typeface italic) {
        this.italic = italic;
    }

    /**
     * Checks bold alone; boldItalic is not considered.
     */
    public boolean isBoldMissing() {
        return bold == null;
    }

    public boolean isItalicMissing() {
        return italic == null;
    }

    @Override
    public String toString() {
        return name;
    }
}
