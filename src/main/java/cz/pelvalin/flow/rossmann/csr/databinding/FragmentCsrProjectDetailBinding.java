// Generated the way the ViewBinding compiler writes bindings: layout fragment_csr_project_detail.
package cz.pelvalin.flow.rossmann.csr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import cz.pelvalin.mobile.rossmann.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Wraps the layout's FrameLayout root and seven child views. Only bind reaches the private
 * constructor, so each field is non-null once an instance exists.
 */
public final class FragmentCsrProjectDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar vProgressBar;

  @NonNull
  public final ImageView vProjectImage;

  @NonNull
  public final CardView vProjectCard;

  @NonNull
  public final ImageView vProjectPartnerLogo;

  @NonNull
  public final TextView vProjectName;

  @NonNull
  public final TextView vProjectText;

  @NonNull
  public final MaterialButton vButton;

  private FragmentCsrProjectDetailBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar vProgressBar, @NonNull ImageView vProjectImage, @NonNull CardView vProjectCard, @NonNull ImageView vProjectPartnerLogo, @NonNull TextView vProjectName, @NonNull TextView vProjectText, @NonNull MaterialButton vButton) {
    this.rootView = rootView;
    this.vProgressBar = vProgressBar;
    this.vProjectImage = vProjectImage;
    this.vProjectCard = vProjectCard;
    this.vProjectPartnerLogo = vProjectPartnerLogo;
    this.vProjectName = vProjectName;
    this.vProjectText = vProjectText;
    this.vButton = vButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsrProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsrProjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; that root is what bind receives and casts.
    View root = inflater.inflate(R.layout.fragment_csr_project_detail, parent, false);
    if (attachToParent) {
      // If the flag is true and parent is null, this line fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsrProjectDetailBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order and stop at the first null. A layout missing both
    // vProjectName and vButton reports only vProjectName.
    missingId: {
      id = R.id.vProgressBar;
      ProgressBar vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      id = R.id.vProjectImage;
      ImageView vProjectImage = ViewBindings.findChildViewById(rootView, id);
      if (vProjectImage == null) {
        break missingId;
      }

      id = R.id.vProjectCard;
      CardView vProjectCard = ViewBindings.findChildViewById(rootView, id);
      if (vProjectCard == null) {
        break missingId;
      }

      id = R.id.vProjectPartnerLogo;
      ImageView vProjectPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (vProjectPartnerLogo == null) {
        break missingId;
      }

      id = R.id.vProjectName;
      TextView vProjectName = ViewBindings.findChildViewById(rootView, id);
      if (vProjectName == null) {
        break missingId;
      }

      id = R.id.vProjectText;
      TextView vProjectText = ViewBindings.findChildViewById(rootView, id);
      if (vProjectText == null) {
        break missingId;
      }

      id = R.id.vButton;
      MaterialButton vButton = ViewBindings.findChildViewById(rootView, id);
      if (vButton == null) {
        break missingId;
      }

      // This is reached only when all seven views exist. The FrameLayout cast throws
      // ClassCastException if the layout's root is some other type.
      return new FragmentCsrProjectDetailBinding((FrameLayout) rootView, vProgressBar, vProjectImage, vProjectCard, vProjectPartnerLogo, vProjectName, vProjectText, vButton);
    }
    // Turns the numeric id left in id into its full resource name for the message; this runs only
    // after a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
