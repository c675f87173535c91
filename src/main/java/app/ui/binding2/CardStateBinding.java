/*
 * Caches the children of a card screen under a LinearLayout root: a toolbar, a state layout, and a
 * card with a title, an icon, an action button and text views. There is no inflate method, so
 * callers pass an already inflated view to bind. bind looks up each child by ID in a fixed order
 * and returns a binding only when all of them are present. Otherwise it throws, naming the first
 * missing ID.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telsator.DeliveryConstants;

public final class CardStateBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the supplied root to it, so getRoot can return the
   * narrower type without a cast by callers.
   */
  private final LinearLayout rootView;

  public final TextView titleText;

  public final MaterialCardView cardView;

  public final ImageView iconView;

  public final Button actionButton;

  public final TextView subtitleText;

  public final StateLayout stateLayout;

  public final ConstraintLayout contentLayout;

  public final TextView footerText;

  public final CenterTitleToolbar toolbar;

  private CardStateBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull MaterialCardView cardView, @NonNull ImageView iconView,
      @NonNull Button actionButton, @NonNull TextView subtitleText,
      @NonNull StateLayout stateLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView footerText, @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardView = cardView;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.stateLayout = stateLayout;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStateBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the first view
    // that was not found.
    missingId: {
      id = DeliveryConstants.cardTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DeliveryConstants.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = DeliveryConstants.cardIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = DeliveryConstants.cardActionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // This step uses the detailInfo constant, which DataRowButtonsBinding resolves as a DataRow.
      // Here the view under that ID is cast to TextView.
      id = DeliveryConstants.detailInfo;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = DeliveryConstants.cardStateLayout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.cardContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.cardFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The toolbar constant is shared with other bindings in this package. The lookup takes the
      // first matching view below rootView, so only one view with this ID should exist in that
      // tree.
      id = DeliveryConstants.toolbar;
      CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only after all children are found. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, even when every child exists.
      return new CardStateBinding((LinearLayout) rootView, titleText, cardView, iconView,
          actionButton, subtitleText, stateLayout, contentLayout, footerText, toolbar);
    }
    // The missing ID is converted to its resource name for the message, while the exception type
    // stays NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
