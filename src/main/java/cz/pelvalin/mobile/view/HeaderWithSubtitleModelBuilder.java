package cz.pelvalin.mobile.view;

/**
 * Chainable setters for a title with subtitle; each returns the builder.
 */
public interface HeaderWithSubtitleModelBuilder {
    HeaderWithSubtitleModelBuilder setSubtitle(String str);

    HeaderWithSubtitleModelBuilder setShowTopSpace(boolean z);

    HeaderWithSubtitleModelBuilder setId(CharSequence charSequence);

    HeaderWithSubtitleModelBuilder setTitle(String str);
}
