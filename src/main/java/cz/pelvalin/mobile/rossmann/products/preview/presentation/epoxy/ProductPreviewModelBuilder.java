package cz.pelvalin.mobile.rossmann.products.preview.presentation.epoxy;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;

import fn.v_2;

import product.preview.ProductPreviewVo;

import qn.l_2;
import qn.p_2;

/**
 * Chainable setters for one product preview row. Each returns the builder so calls can be strung
 * together inside a controller.
 */
public interface ProductPreviewModelBuilder {
    ProductPreviewModelBuilder setId(CharSequence id);

    ProductPreviewModelBuilder setOnModelBoundListener(OnModelBoundListener<ProductPreviewEpoxyModel, ProductPreviewModel.ViewHolder> listener);

    ProductPreviewModelBuilder setProduct(ProductPreviewVo product);

    ProductPreviewModelBuilder setOnItemClickListener(p_2<? super String, ? super View, v_2> listener);
    ProductPreviewModelBuilder setOnSelectionListener(l_2<? super String, v_2> listener);
}
