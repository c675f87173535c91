/*
 * Turns an HTML string into a styled Spannable by walking a y_2 node tree depth-first. fromHtml
 * and fromHtmlWithCss pass the string to the p_2 held in htmlCleaner and render the node it
 * returns. appendNode looks up a TagHandler by node.e() and calls its start hook. It then appends
 * text children through appendText, recurses into element children, and calls the end hook with
 * the character range the node produced. One PromotionDao gathers rules for the whole walk and
 * applies its spans only after the walk ends, and an optional Cancellable is polled at every node
 * and text child.
 */
package app.htmltext;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.osbcp.cssparser.CSSParser;

import csscompiler.CssRuleCompiler;

import java.util.HashMap;
import java.util.Map;

import net.nightwhistler.htmlspanner.exception.ParsingCancelledException;
import net.nightwhistler.htmlspanner.style.Style;
import net.nightwhistler.htmlspanner.style.StyleValue;

import stylewrappers.ElementStyleWrapper;
import stylewrappers.InlineStyleWrapper;
import stylewrappers.OuterStyleWrapper;

import taghandlers.FontTagHandler;
import taghandlers.HeadingHandler;
import taghandlers.ImageTagHandler;
import taghandlers.LineBreakHandler;
import taghandlers.LinkTagHandler;
import taghandlers.ListItemTagHandler;
import taghandlers.MonospaceHandler;
import taghandlers.PreformattedHandler;
import taghandlers.StyleElementHandler;
import taghandlers.StyledTagHandler;
import taghandlers.SubscriptHandler;
import taghandlers.SuperscriptHandler;

import zp.h_2;
import zp.k_2;
import zp.p_2;
import zp.y_2;

/**
 * Converts HTML into a Spannable. Each tag is rendered by the
 * {@link TagHandler} registered for its name; more tags can be supported
 * with registerTagHandler().
 */
public class HtmlSpanner {

    /**
     * Used only by fromHtml and fromHtmlWithCss; render takes a node that is already built and
     * never touches it.
     */
    private p_2 htmlCleaner;

    /**
     * Keyed by the exact string from node.e(), so lookup is case-sensitive and a second
     * registration under one name replaces the first.
     */
    private Map<String, TagHandler> tagHandlers;
    private TypefaceFamilyProvider typefaceProvider;

    /**
     * When true, appendText turns U+00A0 into a space, and TagHandler.appendNewline may skip a
     * newline when the text already ends with two.
     */
    private boolean replaceNbsp = false;
    private boolean usePadding = true;
    private boolean useLeadingNewlines = true;

    public HtmlSpanner() {
        // Same as the two-argument constructor, with a freshly configured cleaner and the default
        // typeface provider.
        this(createDefaultCleaner(), new DefaultTypefaceFamilyProvider());
    }

    private void appendNode(SpannableStringBuilder builder,
                            y_2 node,
                            PromotionDao rules,
                            Cancellable cancellable) {

        // Throwing here unwinds the whole recursion, so a cancelled render never returns a partial
        // result.
        checkCancelled(cancellable);

        String nodeName = node.e();

        TagHandler tagHandler = tagHandlers.get(nodeName);

        // Tags without a registered handler get a plain styled handler
        if (tagHandler == null) {
            // A new instance is made for each unmatched node. setSpanner is needed here because
            // otherwise only registerTagHandler wires the spanner, and TagHandler.appendNewline
            // dereferences it.
            tagHandler = new StyledTagHandler();
            tagHandler.setSpanner(this);
        }

        // Taken before the start hook, so text the hook writes lies inside the range handed to
        // handleTagEnd. Example: with 10 characters already built and a node adding "ab", the end
        // hook gets start 10 and end 12.
        int start = builder.length();

        tagHandler.handleTagStart(node, builder, rules);

        // When children are skipped, handleTagEnd sees start equal to end unless the start hook
        // itself appended text.
        if (!tagHandler.isSkipChildren()) {

            for (Object child : node.k()) {

                // Children that are neither k_2 nor y_2 are ignored.
                if (child instanceof k_2) {
                    appendText(builder, child, rules, cancellable);
                } else if (child instanceof y_2) {
                    appendNode(builder, (y_2) child, rules, cancellable);
                }

            }
        }

        // Runs after every descendant has been appended, so the range covers the whole subtree.
        tagHandler.handleTagEnd(node, builder, start, builder.length(), rules);
    }

    private void checkCancelled(Cancellable cancellable) {
        if (cancellable != null && cancellable.isCancelled()) {
            throw new ParsingCancelledException();
        }
    }

    /**
     * Builds the cleaner used by every constructor except the one that takes a p_2 directly. It
     * sets eight boolean properties and passes the list "script,title".
     */
    private static p_2 createDefaultCleaner() {
        p_2 cleaner = new p_2();

        h_2 props = cleaner.p();

        props.E(true);
        props.J(true);
        props.I(false);
        props.O(true);
        props.N(true);
        props.L(true);
        props.H(true);
        props.Q(false);

        props.K("script,title");

        return cleaner;
    }

    private void appendText(SpannableStringBuilder builder,
                            Object child,
                            PromotionDao rules,
                            Cancellable cancellable) {
        checkCancelled(cancellable);

        k_2 str = (k_2) child;

        // The decoded text, not the raw string, is what gets checked and appended below.
        String data = HtmlTextUtils.decodeEntities(str.d().toString(), false);

        if (isReplaceNbsp()) {
            data = data.replace('\u00a0', ' ');
        }

        // Whitespace-only text is dropped, but kept text is appended untrimmed. Example: "  " is
        // dropped and " a " is appended as " a ". A lone U+00A0 survives, because trim() removes
        // only characters up to U+0020, unless replaceNbsp first turned it into a space.
        if (data.trim().length() > 0) {
            builder.append(data);
        }
    }

    private Spannable renderWithCss(y_2 node, String css, Cancellable cancellable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        PromotionDao rules = new PromotionDao();

        // Rules from the css argument are added before the walk, so they are already in place for
        // every handler that receives rules.
        parseCss(css, rules);

        appendNode(builder, node, rules, cancellable);

        // Spans are applied only once all text is in place, so their offsets are final.
        rules.applySpans(this, builder);

        return builder;
    }

    private void parseCss(String css, PromotionDao rules) {
        try {
            for (ad.b_2 parserRule : CSSParser.parse(css)) {
                rules.addRule(CssRuleCompiler.compile(parserRule, this));
            }

        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * One StyledTagHandler instance may serve several tags; registerTagHandler calls setSpanner
     * once per name, each time with this spanner.
     */
    private void registerDefaultHandlers() {

        /**
         * <em> and <i> + <cite> and <dfn> tags make text italic
         */
        StyledTagHandler dummyTagHandler =
                new StyledTagHandler(new Style().setFontStyle(Style.FontStyle.ITALIC));

        registerTagHandler("i", dummyTagHandler);
        registerTagHandler("em", dummyTagHandler);
        registerTagHandler("cite", dummyTagHandler);
        registerTagHandler("dfn", dummyTagHandler);

        /**
         * <strong> and <b> + tags make text bold
         */
        dummyTagHandler = new StyledTagHandler(
                new Style().setFontWeight(Style.FontWeight.BOLD));

        registerTagHandler("b", dummyTagHandler);
        registerTagHandler("strong", dummyTagHandler);

        /**
         * <blockquote> + <ul> + <ol> tags share one style with a 2em value
         */
        dummyTagHandler = new StyledTagHandler(
                new Style().B(new StyleValue(2f, StyleValue.Unit.EM)));

        registerTagHandler("blockquote", dummyTagHandler);
        registerTagHandler("ul", dummyTagHandler);
        registerTagHandler("ol", dummyTagHandler);

        /**
         * <tt> and <code> tag make text monospace
         */
        dummyTagHandler = wrapWithCssHandler(new MonospaceHandler());

        registerTagHandler("tt", dummyTagHandler);
        registerTagHandler("code", dummyTagHandler);

        /**
         * <style> tag
         */
        registerTagHandler("style", new StyleElementHandler());

        /**
         * <br> tag gets replaced with a newline
         */
        dummyTagHandler = wrapWithCssHandler(new StyledTagHandler());
        registerTagHandler("br", new LineBreakHandler(1, dummyTagHandler));

        /**
         * <p> + <div> tags are block elements
         */
        Style style = new Style()
                .setDisplayStyle(Style.DisplayStyle.BLOCK)
                .A(new StyleValue(1.0f, StyleValue.Unit.EM));

        // p and div share one ElementStyleWrapper placed over the CSS-wrapped block handler.
        dummyTagHandler = wrapWithCssHandler(new StyledTagHandler(style));

        ElementStyleWrapper blockHandler =
                new ElementStyleWrapper(dummyTagHandler);

        registerTagHandler("p", blockHandler);
        registerTagHandler("div", blockHandler);

        /**
         * <h1> - <h6> heading tags
         */
        registerTagHandler("h1", wrapWithCssHandler(new HeadingHandler(1.5f, 0.5f)));
        registerTagHandler("h2", wrapWithCssHandler(new HeadingHandler(1.4f, 0.6f)));
        registerTagHandler("h3", wrapWithCssHandler(new HeadingHandler(1.3f, 0.7f)));
        registerTagHandler("h4", wrapWithCssHandler(new HeadingHandler(1.2f, 0.8f)));
        registerTagHandler("h5", wrapWithCssHandler(new HeadingHandler(1.1f, 0.9f)));
        registerTagHandler("h6", wrapWithCssHandler(new HeadingHandler(1.0f, 1.0f)));

        /**
         * <pre> tag handler
         */
        registerTagHandler("pre", new PreformattedHandler());

        /**
         * <big> and <small> tags get a 1.25em and 0.8em style value
         */
        registerTagHandler("big", new StyledTagHandler(
                new Style().x(new StyleValue(1.25f, StyleValue.Unit.EM))));

        registerTagHandler("small", new StyledTagHandler(
                new Style().x(new StyleValue(0.8f, StyleValue.Unit.EM))));

        registerTagHandler("sub", new SubscriptHandler());
        registerTagHandler("sup", new SuperscriptHandler());

        /**
         * <center> tag centers text
         */
        registerTagHandler("center", new StyledTagHandler(
                new Style().setTextAlignment(Style.TextAlignment.CENTER)));

        registerTagHandler("li", new ListItemTagHandler());

        registerTagHandler("a", new LinkTagHandler());
        registerTagHandler("img", new ImageTagHandler());

        // <font> tag
        registerTagHandler("font", new FontTagHandler());

        // Support for in-line Style
        Style spanStyle = new Style().setDisplayStyle(Style.DisplayStyle.INLINE);
        registerTagHandler("span", new ElementStyleWrapper(
                wrapWithCssHandler(new StyledTagHandler(spanStyle))));
    }

    /**
     * Nests the handler in an InlineStyleWrapper and that in an OuterStyleWrapper; the result can
     * be used anywhere a StyledTagHandler is expected.
     */
    private static StyledTagHandler wrapWithCssHandler(
            StyledTagHandler wrapped) {

        return new OuterStyleWrapper(
                new InlineStyleWrapper(wrapped));
    }

    public HtmlSpanner(Typeface normalFont,
                       Typeface boldFont,
                       Typeface italicFont,
                       Typeface boldItalicFont) {
        // Delegates first, so typefaceProvider is already set when the default family is changed
        // below.
        this(createDefaultCleaner(),
                new DefaultTypefaceFamilyProvider());

        // A null argument leaves that style of the default family as the provider supplied it.
        if (normalFont != null) {
            typefaceProvider.getDefaultFamily().setRegular(normalFont);
        }

        if (boldFont != null) {
            typefaceProvider.getDefaultFamily().setBold(boldFont);
        }

        if (italicFont != null) {
            typefaceProvider.getDefaultFamily().setItalic(italicFont);
        }

        if (boldItalicFont != null) {
            typefaceProvider.getDefaultFamily().setBoldItalic(boldItalicFont);
        }
    }

    /**
     * Every other constructor ends up here. The map must exist before registerDefaultHandlers
     * runs, and handlers that callers register afterwards replace the defaults for the same name.
     */
    public HtmlSpanner(p_2 htmlCleaner,
                       TypefaceFamilyProvider typefaceProvider) {

        this.htmlCleaner = htmlCleaner;
        this.typefaceProvider = typefaceProvider;

        this.tagHandlers = new HashMap<>();

        registerDefaultHandlers();
    }

    /**
     * Polled before each node and text child; returning true aborts the render with
     * ParsingCancelledException.
     */
    public interface Cancellable {
        boolean isCancelled();
    }

    public Spannable fromHtml(String html) {
        y_2 node = htmlCleaner.h(html);
        // No cancellation and no external CSS.
        return render(node, null);
    }

    public Spannable fromHtmlWithCss(String html, String css) {
        y_2 node = htmlCleaner.h(html);
        // Like fromHtml, but the rule set starts with the rules parsed from css.
        return renderWithCss(node, css, null);
    }

    /**
     * Same steps as renderWithCss, but the rule set starts empty.
     */
    public Spannable render(y_2 node,
                            Cancellable cancellable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        PromotionDao rules = new PromotionDao();

        appendNode(builder, node, rules, cancellable);

        rules.applySpans(this, builder);

        return builder;
    }

    public TypefaceFamily getTypefaceFamily(String family) {
        // What an unknown name yields is up to the provider.
        return typefaceProvider.getFamily(family);
    }

    /**
     * @return the TypefaceFamilyProvider
     */
    public TypefaceFamilyProvider getTypefaceProvider() {
        return typefaceProvider;
    }

    /**
     * @return the usePadding
     */
    public boolean isUsePadding() {
        return usePadding;
    }

    /**
     * @return the replaceNbsp
     */
    public boolean isReplaceNbsp() {
        return replaceNbsp;
    }

    public boolean isUseLeadingNewlines() {
        return useLeadingNewlines;
    }

    /**
     * Lets you register a TagHandler to replace or add support for an
     * HTML tag.
     *
     * @param name    the name of the tag, should be lower case
     * @param handler the handler that renders the tag
     */
    public void registerTagHandler(String name, TagHandler handler) {
        tagHandlers.put(name, handler);
        // The handler's spanner is overwritten, so a handler registered with two spanners keeps
        // only the last one.
        handler.setSpanner(this);
    }
}
