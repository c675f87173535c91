/*
 * Holds typed references to the coupons header's root LinearLayout, its two point-value TextViews
 * and a nested BarcodeCardBinding for the embedded card. inflate builds the layout and passes its
 * root to bind. bind looks up each required child by id and wraps the card child in its own
 * binding. If any child is absent it throws a NullPointerException naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class CouponsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarcodeCardBinding clientCard;

  @NonNull
  public final TextView accountPointsValue;

  @NonNull
  public final TextView balancePointsValue;

  private CouponsHeaderBinding(@NonNull LinearLayout rootView, @NonNull BarcodeCardBinding clientCard,
      @NonNull TextView accountPointsValue, @NonNull TextView balancePointsValue) {
    this.rootView = rootView;
    this.clientCard = clientCard;
    this.accountPointsValue = accountPointsValue;
    this.balancePointsValue = balancePointsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so root is always
    // the layout's top view; passing true to inflate would return parent instead, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_coupons_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still holds the id
    // that failed; lookups run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.clientCardSmall;
      View clientCardSmall = ViewBindings.findChildViewById(rootView, id);
      if (clientCardSmall == null) {
        break missingId;
      }
      BarcodeCardBinding clientCard = BarcodeCardBinding.bind(clientCardSmall);

      id = R.id.vClientAccountPointsValue;
      TextView accountPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (accountPointsValue == null) {
        break missingId;
      }

      id = R.id.vClientBalancePointsValue;
      TextView balancePointsValue = ViewBindings.findChildViewById(rootView, id);
      if (balancePointsValue == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type ends in a
      // ClassCastException here.
      return new CouponsHeaderBinding((LinearLayout) rootView, clientCard, accountPointsValue,
          balancePointsValue);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in vClientAccountPointsValue when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
