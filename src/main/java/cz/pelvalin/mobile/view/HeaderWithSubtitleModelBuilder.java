/*
 * Declares the chainable setters for subtitle, top-space flag, id and title that the header model
 * implements, each returning the builder for further calls.
 */
package cz.pelvalin.mobile.view;

public interface HeaderWithSubtitleModelBuilder {
    HeaderWithSubtitleModelBuilder setSubtitle(String subtitle);

    HeaderWithSubtitleModelBuilder setShowTopSpace(boolean showTopSpace);

    HeaderWithSubtitleModelBuilder setId(CharSequence id);

    HeaderWithSubtitleModelBuilder setTitle(String title);
}
