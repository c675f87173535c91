/*
 * Holds typed references to the children of an order card rooted in a MaterialCardView. bind looks
 * up thirteen children in a fixed order, among them five SimpleImageLoadingView instances, a
 * ConstraintLayout Barrier and an OrderStateProgressView. It then passes them with the cast root
 * to the private constructor. If any lookup returns null, the method throws a NullPointerException
 * carrying that id's resource name instead of returning. Callers reach the card itself through
 * getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import cz.pelvalin.mobile.rossmann.ecommerce.orders.view.OrderStateProgressView;
import cz.pelvalin.mobile.view.SimpleImageLoadingView;

import telsator.DeliveryConstants;

/**
 * Unlike LinearCardBinding, this binding has no inflate method, so its layout must be inflated
 * elsewhere and passed to bind.
 */
public final class OrderCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The five image fields share one view type and differ only by the id bind looked up for each,
   * so swapping two ids swaps which view each field holds.
   */
  @NonNull
  public final SimpleImageLoadingView productImage;

  @NonNull
  public final SimpleImageLoadingView thumbnailImage;

  @NonNull
  public final SimpleImageLoadingView bannerImage;

  @NonNull
  public final SimpleImageLoadingView badgeImage;

  @NonNull
  public final SimpleImageLoadingView iconImage;

  /**
   * A Barrier is a ConstraintLayout helper view; it is looked up like any other child, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final OrderStateProgressView stateProgress;

  @NonNull
  public final TextView dateText;

  /**
   * Called only from bind after every lookup has succeeded. The parameter order here must match
   * the argument order in bind's constructor call, because several arguments share a type and a
   * swap would still compile.
   */
  private OrderCardBinding(@NonNull MaterialCardView rootView, @NonNull Button actionButton,
      @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView subtitleText,
      @NonNull SimpleImageLoadingView productImage,
      @NonNull SimpleImageLoadingView thumbnailImage,
      @NonNull SimpleImageLoadingView bannerImage, @NonNull SimpleImageLoadingView badgeImage,
      @NonNull SimpleImageLoadingView iconImage, @NonNull Barrier contentBarrier,
      @NonNull TextView statusText, @NonNull OrderStateProgressView stateProgress,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.productImage = productImage;
    this.thumbnailImage = thumbnailImage;
    this.bannerImage = bannerImage;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.contentBarrier = contentBarrier;
    this.statusText = statusText;
    this.stateProgress = stateProgress;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * A lookup that returns a view of a different class than its cast fails with ClassCastException,
   * which is not caught here.
   */
  @NonNull
  public static OrderCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = DeliveryConstants.orderActionButtonId;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = DeliveryConstants.orderTitleTextId;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DeliveryConstants.orderPriceTextId;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = DeliveryConstants.orderSubtitleTextId;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DeliveryConstants.orderProductImageId;
      SimpleImageLoadingView productImage = (SimpleImageLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = DeliveryConstants.orderThumbnailImageId;
      SimpleImageLoadingView thumbnailImage = (SimpleImageLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = DeliveryConstants.orderBannerImageId;
      SimpleImageLoadingView bannerImage = (SimpleImageLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = DeliveryConstants.orderBadgeImageId;
      SimpleImageLoadingView badgeImage = (SimpleImageLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = DeliveryConstants.orderIconImageId;
      SimpleImageLoadingView iconImage = (SimpleImageLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DeliveryConstants.orderContentBarrierId;
      Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = DeliveryConstants.orderStatusTextId;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = DeliveryConstants.orderStateProgressId;
      OrderStateProgressView stateProgress = (OrderStateProgressView) ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = DeliveryConstants.orderDateTextId;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups, so a root that is not a
      // MaterialCardView fails with ClassCastException rather than the missing-view exception.
      return new OrderCardBinding((MaterialCardView) rootView, actionButton, titleText, priceText,
          subtitleText, productImage, thumbnailImage, bannerImage, badgeImage, iconImage,
          contentBarrier, statusText, stateProgress, dateText);
    }
    // Only reached by a break; id then holds the constant of the failed lookup, and
    // getResourceName formats it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
