/*
 * Binds a card layout whose root is a MaterialCardView to its caption, icon, title and value
 * children. bind looks up the four children in order and then wraps them with the cast root. An
 * instance exists only after every lookup succeeds, so all fields are non-null for the binding's
 * lifetime.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import resources.R;

public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * Three of these parameters are TextViews and are passed by position. Swapping the title and
   * value arguments compiles and silently swaps the text each one shows.
   */
  private CardInfoBinding(@NonNull MaterialCardView rootView, @NonNull TextView caption,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.caption = caption;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens after all four lookups. A root of another type throws
      // ClassCastException here instead of the missing-view exception below.
      return new CardInfoBinding((MaterialCardView) rootView, caption, icon, title, value);
    }
    // id still holds the failing lookup's id. When caption and icon exist but title does not, the
    // message ends with the resource name ":id/title".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
