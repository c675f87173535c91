/*
 * Holds typed references to the views of a blurred action panel: a blur view, an action button,
 * several text views and the layouts around them. inflate expands the layout directly into a
 * caller-supplied parent and then passes that parent to bind, so the binding's root is the parent
 * itself. bind can also be called on any view that already contains the children. bind looks up
 * each child by ID in a fixed order and either returns a binding with every view set or throws.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import telsator.DeliveryConstants;
import telsator.LayoutRes;

public final class BlurredActionBinding implements ViewBinding {
  /**
   * This is plain View rather than a layout class because inflate passes in the caller's parent,
   * whose concrete type this class does not control.
   */
  private final View rootView;

  public final BlurView blurView;

  public final MaterialButton actionButton;

  public final TextView titleView;

  public final LinearLayout contentLayout;

  public final TextView subtitleView;

  public final TextView valueView;

  public final TextView footerView;

  public final LinearLayout footerLayout;

  public final TextView priceView;

  public final LinearLayout bottomLayout;

  private BlurredActionBinding(@NonNull View rootView, @NonNull BlurView blurView,
      @NonNull MaterialButton actionButton, @NonNull TextView titleView,
      @NonNull LinearLayout contentLayout, @NonNull TextView subtitleView,
      @NonNull TextView valueView, @NonNull TextView footerView, @NonNull LinearLayout footerLayout,
      @NonNull TextView priceView, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.footerView = footerView;
    this.footerLayout = footerLayout;
    this.priceView = priceView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurredActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only a lint hint and is not enforced at run time. This check turns a null parent
    // into an immediate NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent, and
    // its return value is unused. bind then searches parent, so the layout's IDs must be unique
    // within it for the binding to point at the new views.
    inflater.inflate(LayoutRes.blurredAction, parent);
    return bind(parent);
  }

  @NonNull
  public static BlurredActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit. Each step stores its ID in id before searching,
    // and a null result breaks out with id naming that view. If blurView and actionButton were
    // both missing, only the blurView ID would be reported, because the lookups stop at the first
    // failure.
    missingId: {
      id = DeliveryConstants.blurView;
      // A view that exists under this ID but is of another class fails the cast with
      // ClassCastException, not the missing-view exception.
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = DeliveryConstants.blurredActionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = DeliveryConstants.blurredTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = DeliveryConstants.blurredContent;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.blurredSubtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = DeliveryConstants.blurredValue;
      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = DeliveryConstants.blurredFooter;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = DeliveryConstants.blurredFooterLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = DeliveryConstants.blurredPrice;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = DeliveryConstants.blurredBottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      return new BlurredActionBinding(rootView, blurView, actionButton, titleView, contentLayout,
          subtitleView, valueView, footerView, footerLayout, priceView, bottomLayout);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException itself if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
