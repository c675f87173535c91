/*
 * Chainable setter contract for the product preview model. ProductPreviewEpoxyModel implements
 * each of these setters and returns itself.
 */
package cz.pelvalin.mobile.rossmann.products.preview.presentation.epoxy;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.Unit;

import product.preview.ProductPreviewVo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ProductPreviewModelBuilder {
    ProductPreviewModelBuilder setId(CharSequence id);

    ProductPreviewModelBuilder setOnModelBoundListener(OnModelBoundListener<ProductPreviewEpoxyModel, ProductPreviewModel.ViewHolder> listener);

    ProductPreviewModelBuilder setProduct(ProductPreviewVo product);

    /**
     * Takes a String and a View, unlike the one-argument selection callback. The implementation
     * stores it in onLongClick.
     */
    ProductPreviewModelBuilder setOnItemClickListener(Function2<? super String, ? super View, Unit> listener);
    ProductPreviewModelBuilder setOnSelectionListener(Function1<? super String, Unit> listener);
}
