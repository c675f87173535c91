package app.htmltext;

import android.text.SpannableStringBuilder;

import zp.y_2;

/**
 * <p>Implementing classes can handle a HTML tag. To teach the Spanner to
 * look for this, use the {@link HtmlSpanner#registerTagHandler(String, TagHandler)}
 * method.</p>
 * <p>
 * <p>When the Spanner encounters your tag, its {@link #handleTagEnd(y_2, SpannableStringBuilder, int, int, PromotionDao)}
 * method will be called <em>after</em> the tag's children have been appended.</p>
 */
public abstract class TagHandler {

    /**
     * Set by registerTagHandler, or by appendNode for unknown tags. appendNewline dereferences it.
     */
    private HtmlSpanner spanner;

    /**
     * Called when an opening tag has been found.
     *
     * @param node    the opening tag
     * @param builder the builder for the document.
     * @param rules   CSS rules collected so far.
     */
    public void handleTagStart(
            y_2 node,
            SpannableStringBuilder builder,
            PromotionDao rules) {

    }

    public abstract void handleTagEnd(
            y_2 node,
            SpannableStringBuilder builder,
            int start, int end,
            PromotionDao rules);

    /**
     * Appends a newline, unless replaceNbsp is on and the text already ends with two.
     */
    protected boolean appendNewline(SpannableStringBuilder builder) {
        int length = builder.length();
        // With replaceNbsp on, "ab\n\n" (length 4) gets no newline, but a bare "\n\n" (length 2)
        // still gets a third.
        if (!spanner.isReplaceNbsp() || length <= 2 || builder.charAt(length - 1) != '\n' || builder.charAt(length - 2) != '\n') {
            builder.append("\n");
            return true;
        } else {
            return false;
        }
    }

    protected HtmlSpanner getSpanner() {
        return spanner;
    }


    /**
     * When true, the children are not appended. handleTagEnd still runs, with start == end unless
     * handleTagStart appended text.
     */
    public boolean isSkipChildren() {
        return false;
    }

    public void setSpanner(HtmlSpanner spanner) {
        this.spanner = spanner;
    }
}
