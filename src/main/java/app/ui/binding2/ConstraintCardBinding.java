/*
 * Gives typed access to the children of a card layout whose root is a ConstraintLayout. bind
 * resolves fourteen child views by id against the given root and casts each to its expected widget
 * type. It then passes them with the root to the private constructor, or throws a
 * NullPointerException naming the resource of the id that was not found. The root is kept twice:
 * once as the private rootView returned by getRoot, and once as the public contentLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import cz.pelvalin.flow.rossmann.ui.components.snackbar.XmlSuccessSnackbar;
import cz.pelvalin.mobile.view.SimpleImageLoadingView;

import telsator.DeliveryConstants;

public final class ConstraintCardBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot; it is the same object as
   * contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final SimpleImageLoadingView imageLoader;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final XmlSuccessSnackbar snackbar;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View footerDivider;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so the NonNull
   * annotations hold for every instance.
   */
  private ConstraintCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull MaterialCardView cardView, @NonNull ImageView iconImage,
      @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull ImageView thumbnailImage,
      @NonNull MaterialButton actionButton, @NonNull SimpleImageLoadingView imageLoader,
      @NonNull View dividerView, @NonNull TextView labelText, @NonNull MaterialButton secondaryButton,
      @NonNull XmlSuccessSnackbar snackbar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView detailText, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.thumbnailImage = thumbnailImage;
    this.actionButton = actionButton;
    this.imageLoader = imageLoader;
    this.dividerView = dividerView;
    this.labelText = labelText;
    this.secondaryButton = secondaryButton;
    this.snackbar = snackbar;
    this.contentLayout = contentLayout;
    this.detailText = detailText;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each cast follows its lookup, so a child whose id is present but whose class differs fails
   * with ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = DeliveryConstants.constraintTitleTextId;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintCardViewId;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintIconImageId;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintSubtitleTextId;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintPriceTextId;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintThumbnailImageId;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintActionButtonId;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintImageLoaderId;
      SimpleImageLoadingView imageLoader = (SimpleImageLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (imageLoader == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintDividerViewId;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // labelTextId is also the id FiveFieldCardBinding looks up for its valueText, so both
      // layouts share this id.
      id = DeliveryConstants.labelTextId;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintSecondaryButtonId;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = DeliveryConstants.constraintSnackbarId;
      XmlSuccessSnackbar snackbar = (XmlSuccessSnackbar) ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it has no null check; a root that is not a
      // ConstraintLayout throws ClassCastException here, before detailText and footerDivider are
      // looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // detailTextId is likewise shared: FiveFieldCardBinding binds it as footerText.
      id = DeliveryConstants.detailTextId;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = DeliveryConstants.footerDividerId;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already passed as
      // contentLayout.
      return new ConstraintCardBinding((ConstraintLayout) rootView, titleText, cardView, iconImage,
          subtitleText, priceText, thumbnailImage, actionButton, imageLoader, dividerView,
          labelText, secondaryButton, snackbar, contentLayout, detailText, footerDivider);
    }
    // Only reached through a break, when id still holds the constant whose lookup returned null;
    // getResourceName turns it into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
