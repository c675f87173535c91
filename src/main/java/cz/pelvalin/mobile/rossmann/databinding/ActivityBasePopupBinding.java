// Generated the way the ViewBinding compiler writes bindings: layout activity_base_popup.
package cz.pelvalin.mobile.rossmann.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import cz.pelvalin.mobile.rossmann.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds ten views of the popup layout plus its FrameLayout root. Instances come only from
 * inflate() or bind(), and the private constructor is called only after every lookup succeeded, so
 * every field is non-null.
 */
public final class ActivityBasePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vBackground;

  @NonNull
  public final ImageView vImage;

  @NonNull
  public final Toolbar vToolbar;

  @NonNull
  public final ImageView vIcon;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public final TextView vSubtitle;

  @NonNull
  public final TextView vDiscountValue;

  @NonNull
  public final TextView vDiscountText;

  @NonNull
  public final TextView vDescription;

  @NonNull
  public final MaterialButton vButton;

  private ActivityBasePopupBinding(@NonNull FrameLayout rootView, @NonNull View vBackground, @NonNull ImageView vImage, @NonNull Toolbar vToolbar, @NonNull ImageView vIcon, @NonNull TextView vTitle, @NonNull TextView vSubtitle, @NonNull TextView vDiscountValue, @NonNull TextView vDiscountText, @NonNull TextView vDescription, @NonNull MaterialButton vButton) {
    this.rootView = rootView;
    this.vBackground = vBackground;
    this.vImage = vImage;
    this.vToolbar = vToolbar;
    this.vIcon = vIcon;
    this.vTitle = vTitle;
    this.vSubtitle = vSubtitle;
    this.vDiscountValue = vDiscountValue;
    this.vDiscountText = vDiscountText;
    this.vDescription = vDescription;
    this.vButton = vButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the layout's own root, which bind() needs.
    // Attaching happens separately below, so the same root is returned either way.
    View root = inflater.inflate(R.layout.activity_base_popup, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind() runs after any attach, so a layout missing a view is still added to parent before the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityBasePopupBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing.
    int id;
    // Each null lookup breaks out of this block and skips the constructor. Lookups run in field
    // order, so only the first missing view is reported: with vTitle and vButton both absent, the
    // message names vTitle.
    missingId: {
      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vImage;
      ImageView vImage = ViewBindings.findChildViewById(rootView, id);
      if (vImage == null) {
        break missingId;
      }

      id = R.id.vToolbar;
      Toolbar vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      id = R.id.vIcon;
      ImageView vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.vSubtitle;
      TextView vSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vSubtitle == null) {
        break missingId;
      }

      id = R.id.vDiscountValue;
      TextView vDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (vDiscountValue == null) {
        break missingId;
      }

      id = R.id.vDiscountText;
      TextView vDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (vDiscountText == null) {
        break missingId;
      }

      id = R.id.vDescription;
      TextView vDescription = ViewBindings.findChildViewById(rootView, id);
      if (vDescription == null) {
        break missingId;
      }

      id = R.id.vButton;
      MaterialButton vButton = ViewBindings.findChildViewById(rootView, id);
      if (vButton == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBasePopupBinding((FrameLayout) rootView, vBackground, vImage, vToolbar, vIcon, vTitle, vSubtitle, vDiscountValue, vDiscountText, vDescription, vButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
