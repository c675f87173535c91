/*
 * Declares the chainable setters for text, id and top margin that the empty-state title model
 * implements.
 */
package cz.pelvalin.mobile.view;

public interface EmptyStateSectionTitleModelBuilder {
    EmptyStateSectionTitleModelBuilder setText(String text);

    EmptyStateSectionTitleModelBuilder setId(CharSequence id);

    EmptyStateSectionTitleModelBuilder setMarginTop(Integer marginTop);
}
