/*
 * Chained setter contract for a store list row model. StoreItemModel_ implements it with covariant
 * return types, so calls can be strung together, and onClickListener takes a function that
 * receives a String.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;

import store.StoreItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface StoreItemModelBuilder {

  StoreItemModelBuilder item(StoreItem item);

  StoreItemModelBuilder id(CharSequence key);

  StoreItemModelBuilder onBind(
      OnModelBoundListener<StoreItemModel_, StoreItemModel.Holder> boundListener);

  StoreItemModelBuilder onClickListener(
      Function1<? super String, Unit> onClickListener);
}
