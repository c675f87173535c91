/*
 * Binds a layout whose root is an InterceptTouchFrameLayout and which wraps nine required
 * descendant views, among them text input controls, a recycler view, a state layout and a toolbar.
 * bind looks each one up by resource id in a fixed order, and the first lookup that returns null
 * ends the labeled block. Only that id is then turned into a resource name and thrown in a
 * NullPointerException. When all nine are found, the root is cast and each view is stored in a
 * public final field for callers to use directly.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.pelvalin.mobile.recyclerview.NonPoolEpoxyRecyclerView;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.DeliveryInfoView;
import cz.pelvalin.mobile.view.InterceptTouchFrameLayout;
import cz.pelvalin.mobile.view.filter.FilterFab;
import cz.pelvalin.mobile.view.state.StateLayout;
import app.resources.ids.ViewResourceIds;

public final class DeliveryFilterBinding implements ViewBinding {
  @NonNull
  private final InterceptTouchFrameLayout rootView;

  @NonNull
  public final DeliveryInfoView deliveryInfo;

  @NonNull
  public final FilterFab filterFab;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Looked up under the epoxyRecyclerView id, not under an id matching this field's name.
   */
  @NonNull
  public final NonPoolEpoxyRecyclerView recyclerView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final CenterTitleToolbar toolbar;

  private DeliveryFilterBinding(@NonNull InterceptTouchFrameLayout rootView,
      @NonNull DeliveryInfoView deliveryInfo, @NonNull FilterFab filterFab,
      @NonNull ConstraintLayout contentContainer,
      @NonNull TextInputLayout inputLayout, @NonNull NonPoolEpoxyRecyclerView recyclerView,
      @NonNull TextInputEditText inputEditText,
      @NonNull MaterialCheckBox checkBox, @NonNull StateLayout stateLayout,
      @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.deliveryInfo = deliveryInfo;
    this.filterFab = filterFab;
    this.contentContainer = contentContainer;
    this.inputLayout = inputLayout;
    this.recyclerView = recyclerView;
    this.inputEditText = inputEditText;
    this.checkBox = checkBox;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public InterceptTouchFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFilterBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, once a lookup breaks out, it names exactly the view
    // that was absent; the views found earlier go out of scope with the block.
    int id;
    missingId: {
      // Lookup order matters only for errors: if both the delivery info and the toolbar were
      // absent, the message would name the deliveryInfo id because it is checked first.
      id = ViewResourceIds.deliveryInfo;
      DeliveryInfoView deliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = ViewResourceIds.filterFab;
      FilterFab filterFab = ViewBindings.findChildViewById(rootView, id);
      if (filterFab == null) {
        break missingId;
      }

      id = ViewResourceIds.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewResourceIds.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewResourceIds.epoxyRecyclerView;
      NonPoolEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewResourceIds.inputEditText;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = ViewResourceIds.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewResourceIds.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewResourceIds.toolbar;
      CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast then requires the root itself to be
      // an InterceptTouchFrameLayout, otherwise it throws ClassCastException.
      return new DeliveryFilterBinding((InterceptTouchFrameLayout) rootView, deliveryInfo,
          filterFab, contentContainer, inputLayout, recyclerView,
          inputEditText, checkBox, stateLayout, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
