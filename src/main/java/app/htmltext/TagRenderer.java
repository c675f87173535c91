package app.htmltext;

import android.text.SpannableStringBuilder;

/**
 * Renders spans into a Spannable.
 */
public interface TagRenderer {

    /**
     * @param spanner   the Html Spanner doing the parsing.
     * @param builder   the Spannable to write to.
     */
    void render(HtmlSpanner spanner, SpannableStringBuilder builder);

}
