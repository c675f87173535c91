package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;

import store.StoreItem;

import fn.v_2;

import qn.l_2;

/**
 * Chainable setters for StoreItemModel_. Each one returns the builder so calls can be strung
 * together.
 */
public interface StoreItemModelBuilder {

  StoreItemModelBuilder setItem(StoreItem item);

  StoreItemModelBuilder key(CharSequence key);

  StoreItemModelBuilder onBind(
      OnModelBoundListener<StoreItemModel_, StoreItemModel.Holder> boundListener);

  StoreItemModelBuilder onClickListener(
      l_2<? super String, v_2> onClickListener);
}
