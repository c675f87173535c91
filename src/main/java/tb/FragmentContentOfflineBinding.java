// Generated the way the ViewBinding compiler writes bindings: layout fragment_content_offline.
package tb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.flow.rossmann.client.view.ClientCardView;
import cz.pelvalin.mobile.rossmann.R;

/**
 * Holds the views of fragment_content_offline under its FrameLayout root: the content layout,
 * image, label, client card and progress bar. Only bind creates it, since this class has no
 * inflate method.
 */
public final class FragmentContentOfflineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final ImageView vImage;

  @NonNull
  public final TextView vLabel;

  @NonNull
  public final ClientCardView vCard;

  @NonNull
  public final ProgressBar vProgressBar;

  private FragmentContentOfflineBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout vContent, @NonNull ImageView vImage, @NonNull TextView vLabel, @NonNull ClientCardView vCard, @NonNull ProgressBar vProgressBar) {
    this.rootView = rootView;
    this.vContent = vContent;
    this.vImage = vImage;
    this.vLabel = vLabel;
    this.vCard = vCard;
    this.vProgressBar = vProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentOfflineBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order, and each stores its id first. The first null breaks out
    // with that id, so one missing view ends the search and is the only view named.
    missingId: {
      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vImage;
      ImageView vImage = ViewBindings.findChildViewById(rootView, id);
      if (vImage == null) {
        break missingId;
      }

      id = R.id.vLabel;
      TextView vLabel = ViewBindings.findChildViewById(rootView, id);
      if (vLabel == null) {
        break missingId;
      }

      id = R.id.vCard;
      // A view of another class under vCard makes this typed assignment throw ClassCastException.
      ClientCardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      id = R.id.vProgressBar;
      ProgressBar vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new FragmentContentOfflineBinding((FrameLayout) rootView, vContent, vImage, vLabel, vCard, vProgressBar);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
