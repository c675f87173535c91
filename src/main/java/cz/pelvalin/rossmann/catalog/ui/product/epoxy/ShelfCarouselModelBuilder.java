/*
 * Chained setter contract implemented by ShelfCarouselModel, where each call returns the builder.
 * setModels must be called before the model is added, and setPadding replaces any other padding
 * form.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;

public interface ShelfCarouselModelBuilder {
    ShelfCarouselModelBuilder setShelfScrollListener(Function0<Unit> shelfScrollListener);

    ShelfCarouselModelBuilder setItemId(CharSequence key);

    ShelfCarouselModelBuilder setModels(List<? extends EpoxyModel<?>> models);

    ShelfCarouselModelBuilder setHasFixedSize(boolean hasFixedSize);

    ShelfCarouselModelBuilder setPadding(Carousel.Padding padding);

    ShelfCarouselModelBuilder setIsNestedScrollingEnabled(boolean isNestedScrollingEnabled);
}
