package cz.pelvalin.rossmann.catalog.ui.product.epoxy;

import android.view.View;

import app.coroutines.c0_2;

import com.airbnb.epoxy.OnModelBoundListener;

import fn.v_2;

import catalog.model.ProductItem;

import qn.l_2;
import qn.p_2;

/**
 * Chained setters for a product row. Each returns the builder so calls can be joined. The bound
 * listener's type names the implementing class, so this interface is tied to it.
 */
public interface ProductItemModelBuilder {
    ProductItemModelBuilder setMatchParentWidth(boolean matchParentWidth);

    ProductItemModelBuilder setItemId(CharSequence key);

    ProductItemModelBuilder setBoundListener(OnModelBoundListener<ProductItemModelBuilderImpl, ProductItemModel.ProductItemHolder> listener);

    ProductItemModelBuilder setClickListener(p_2<? super ProductItem, ? super View, v_2> clickListener);

    ProductItemModelBuilder setItemAction(l_2<? super ProductItem, v_2> listener);

    ProductItemModelBuilder setScope(c0_2 scope);

    ProductItemModelBuilder setPositionListener(p_2<? super ProductItem, ? super Integer, v_2> listener);

    ProductItemModelBuilder setItemListener(l_2<? super ProductItem, v_2> listener);

    ProductItemModelBuilder setProductItem(ProductItem item);
}
