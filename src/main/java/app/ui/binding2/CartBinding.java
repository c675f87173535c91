/*
 * Holds typed references to the views of a shopping cart screen, under a LinearLayout root. These
 * include price, discount, quantity, tax, subtotal, shipping and coupon texts, several containers
 * and separators, a bottom action view, a toolbar, a state layout, and empty and footer texts.
 * bind is the only way to build an instance. It resolves each child by ID in a fixed sequence,
 * stops at the first one not found and throws with that ID's resource name. Otherwise it passes
 * all the views to the private constructor, so no field of a constructed binding is null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.CartBottomActionView;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telsator.DeliveryConstants;

public final class CartBinding implements ViewBinding {
  /**
   * Cast from the View given to bind, so getRoot can return it as a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * bind casts the found view to this class, so the layout must declare this class or a subclass
   * at the cartActionView ID.
   */
  public final CartBottomActionView actionView;

  public final TextView titleText;

  public final ImageView iconView;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final TextView discountText;

  /**
   * divider, separator and bottomSeparator are kept as plain View with no cast, so the layout may
   * use any view class for them.
   */
  public final View divider;

  public final LinearLayout itemsLayout;

  public final TextView quantityText;

  public final TextView totalText;

  public final TextView shippingText;

  public final ImageView badgeIcon;

  public final ConstraintLayout summaryLayout;

  public final TextView noteText;

  public final View separator;

  public final LinearLayout couponLayout;

  public final TextView couponText;

  public final View bottomSeparator;

  public final LinearLayout taxLayout;

  public final TextView taxText;

  public final TextView subtotalText;

  public final LinearLayout promoLayout;

  public final StateLayout stateLayout;

  public final CenterTitleToolbar toolbar;

  public final TextView emptyText;

  public final TextView footerText;

  /**
   * Private and reached only from bind, which passes the views by position. Many neighbouring
   * parameters share the TextView type, so swapping two arguments in that call would still compile
   * but would assign the wrong views to those fields.
   */
  private CartBinding(@NonNull LinearLayout rootView, @NonNull CartBottomActionView actionView,
      @NonNull TextView titleText, @NonNull ImageView iconView, @NonNull TextView priceText,
      @NonNull TextView oldPriceText, @NonNull TextView discountText, @NonNull View divider,
      @NonNull LinearLayout itemsLayout, @NonNull TextView quantityText,
      @NonNull TextView totalText, @NonNull TextView shippingText, @NonNull ImageView badgeIcon,
      @NonNull ConstraintLayout summaryLayout, @NonNull TextView noteText,
      @NonNull View separator, @NonNull LinearLayout couponLayout, @NonNull TextView couponText,
      @NonNull View bottomSeparator, @NonNull LinearLayout taxLayout, @NonNull TextView taxText,
      @NonNull TextView subtotalText, @NonNull LinearLayout promoLayout,
      @NonNull StateLayout stateLayout, @NonNull CenterTitleToolbar toolbar,
      @NonNull TextView emptyText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.divider = divider;
    this.itemsLayout = itemsLayout;
    this.quantityText = quantityText;
    this.totalText = totalText;
    this.shippingText = shippingText;
    this.badgeIcon = badgeIcon;
    this.summaryLayout = summaryLayout;
    this.noteText = noteText;
    this.separator = separator;
    this.couponLayout = couponLayout;
    this.couponText = couponText;
    this.bottomSeparator = bottomSeparator;
    this.taxLayout = taxLayout;
    this.taxText = taxText;
    this.subtotalText = subtotalText;
    this.promoLayout = promoLayout;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path. Each step stores its ID in id
    // before searching, and a null result breaks out so the code after the block can report that
    // view. For example, if cartPrice and cartTax were both absent, the break happens at cartPrice
    // and only that name appears, because the later lookups never run.
    missingId: {
      id = DeliveryConstants.cartActionView;
      CartBottomActionView actionView = (CartBottomActionView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = DeliveryConstants.cartTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = DeliveryConstants.cartPrice;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartOldPrice;
      TextView oldPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartDiscount;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartDivider;
      // No cast is needed because the field type is View, so only a missing view can fail this
      // step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = DeliveryConstants.cartItems;
      LinearLayout itemsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.cartQuantity;
      TextView quantityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartTotal;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartShipping;
      TextView shippingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartBadge;
      ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = DeliveryConstants.cartSummary;
      ConstraintLayout summaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.cartNote;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = DeliveryConstants.cartCouponLayout;
      LinearLayout couponLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.cartCoupon;
      TextView couponText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartBottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = DeliveryConstants.cartTaxLayout;
      LinearLayout taxLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.cartTax;
      TextView taxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taxText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartSubtotal;
      TextView subtotalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartPromoLayout;
      LinearLayout promoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.cartStateLayout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // This is the same toolbar constant used by the other screen bindings in this package. The
      // lookup returns the first matching view below rootView.
      id = DeliveryConstants.toolbar;
      CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = DeliveryConstants.cartEmpty;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = DeliveryConstants.cartFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The LinearLayout cast of rootView comes last, so
      // a root of another class throws ClassCastException after the child searches, not before
      // them.
      return new CartBinding((LinearLayout) rootView, actionView, titleText, iconView, priceText,
          oldPriceText, discountText, divider, itemsLayout, quantityText, totalText, shippingText,
          badgeIcon, summaryLayout, noteText, separator, couponLayout, couponText, bottomSeparator,
          taxLayout, taxText, subtotalText, promoLayout, stateLayout, toolbar, emptyText,
          footerText);
    }
    // Reached only by a break. id holds the failed lookup's ID, and getResourceName converts it to
    // its full resource name. It throws Resources.NotFoundException instead if the ID has no
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
