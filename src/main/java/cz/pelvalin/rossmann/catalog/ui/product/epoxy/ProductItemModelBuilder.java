/*
 * Chained setter contract for the product row model. Each call returns the builder, so a row can
 * be set up in one expression, and the Kotlin function types take Kotlin lambdas directly.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;

import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.Unit;

import catalog.model.ProductItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ProductItemModelBuilder {
    ProductItemModelBuilder setMatchParentWidth(boolean matchParentWidth);

    ProductItemModelBuilder setItemId(CharSequence key);

    /**
     * The listener is typed to the concrete ProductItemModelBuilderImpl, so it receives that model
     * when the row is bound.
     */
    ProductItemModelBuilder setBoundListener(OnModelBoundListener<ProductItemModelBuilderImpl, ProductItemModel.ProductItemHolder> listener);

    ProductItemModelBuilder setClickListener(Function2<? super ProductItem, ? super View, Unit> clickListener);

    ProductItemModelBuilder setItemAction(Function1<? super ProductItem, Unit> listener);

    ProductItemModelBuilder setScope(CoroutineScope scope);

    ProductItemModelBuilder setPositionListener(Function2<? super ProductItem, ? super Integer, Unit> listener);

    ProductItemModelBuilder setItemListener(Function1<? super ProductItem, Unit> listener);

    ProductItemModelBuilder setProductItem(ProductItem item);
}
