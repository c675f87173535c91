// Generated the way the ViewBinding compiler writes bindings: layout item_partner.
package slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the views of one item_partner row; it is obtained from inflate or bind, since the private
 * constructor only takes views that were already found.
 */
public final class ItemPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vPartnerLogo;

  @NonNull
  public final TextView vPartnerDescription;

  private ItemPartnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView vPartnerLogo, @NonNull TextView vPartnerDescription) {
    this.rootView = rootView;
    this.vPartnerLogo = vPartnerLogo;
    this.vPartnerDescription = vPartnerDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root rather than the
    // parent. The addView below then does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves the id of the first
    // missing view, and the thrown message names that view by its resource name.
    missingId: {
      id = R.id.vPartnerLogo;
      ImageView vPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (vPartnerLogo == null) {
        break missingId;
      }

      id = R.id.vPartnerDescription;
      TextView vPartnerDescription = ViewBindings.findChildViewById(rootView, id);
      if (vPartnerDescription == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemPartnerBinding((LinearLayout) rootView, vPartnerLogo, vPartnerDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
