/*
 * Binds a layout made of a loading view, two buttons and five text views. inflate adds the
 * layout's views into a parent that must not be null and then binds that parent, so the parent
 * becomes the binding's root. bind can also be called directly on any view that already contains
 * these children. Each required child is looked up by id, and the first one missing ends the
 * search with a NullPointerException naming its resource.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import cz.pelvalin.mobile.view.state.LoadingView;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewResourceIds;

public final class LoadingStateBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind never casts the root and accepts any container type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  private LoadingStateBinding(@NonNull View rootView, @NonNull LoadingView loadingView,
      @NonNull TextView titleText, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull TextView messageText,
      @NonNull TextView detailText, @NonNull TextView footerText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // inflate attaches to parent and bind then searches parent, so a null parent is rejected up
    // front with a NullPointerException whose message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload of LayoutInflater.inflate attaches the inflated views
    // to parent, which is why the next line binds parent rather than the returned view.
    inflater.inflate(LayoutIds.loadingState, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewResourceIds.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Read from the stateTitle id; the other text fields likewise come from the stateMessage,
      // stateDetail, stateFooter and stateHint ids.
      id = ViewResourceIds.stateTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewResourceIds.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewResourceIds.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewResourceIds.stateMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewResourceIds.stateDetail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewResourceIds.stateFooter;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewResourceIds.stateHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View; all eight children were found
      // before this point.
      return new LoadingStateBinding(rootView, loadingView, titleText, primaryButton,
          secondaryButton, messageText, detailText, footerText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
