/*
 * Chainable setters for a selection row: a toggle callback that receives a Boolean, an enabled
 * flag, a string id, a title and a subtitle.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

public interface DetailSelectionModelBuilder {
  DetailSelectionModelBuilder onToggle(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onToggle);

  DetailSelectionModelBuilder enabled(boolean enabled);

  DetailSelectionModelBuilder id(CharSequence key);

  DetailSelectionModelBuilder title(String title);

  DetailSelectionModelBuilder subtitle(String subtitle);
}
