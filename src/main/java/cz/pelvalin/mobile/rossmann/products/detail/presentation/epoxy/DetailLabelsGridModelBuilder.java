package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

/**
 * The implementation throws on a null list, and addTo fails if models was never called.
 */
public interface DetailLabelsGridModelBuilder {
  DetailLabelsGridModelBuilder id(CharSequence id);

  DetailLabelsGridModelBuilder models(List<? extends EpoxyModel<?>> models);

  DetailLabelsGridModelBuilder hasFixedSize(boolean hasFixedSize);

  DetailLabelsGridModelBuilder padding(Carousel.Padding padding);
}
