package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

/**
 * Chainable setters for a selection row. onToggle is a callback that receives a Boolean.
 */
public interface DetailSelectionModelBuilder {
  DetailSelectionModelBuilder onToggle(qn.l_2<? super Boolean, fn.v_2> onToggle);

  DetailSelectionModelBuilder enabled(boolean enabled);

  DetailSelectionModelBuilder id(CharSequence key);

  DetailSelectionModelBuilder title(String title);

  DetailSelectionModelBuilder subtitle(String subtitle);
}
