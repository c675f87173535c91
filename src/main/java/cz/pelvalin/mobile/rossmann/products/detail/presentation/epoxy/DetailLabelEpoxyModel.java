/*
 * Binds a label badge, with an icon URL or icon resource and a title, through an Epoxy model
 * extending LabelBadgeModel. The three setters call onMutation and then store through superclass
 * setters, and equals, hashCode and toString read the values back with the matching getters. addTo
 * registers the model and records its state so handlePreBind and handlePostBind can report later
 * changes. The bound and visibility listeners count in equality only by presence.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;

public class DetailLabelEpoxyModel extends LabelBadgeModel implements GeneratedModel<LabelBadgeModel.LabelBadgeHolder> {
  private OnModelVisibilityStateChangedListener<DetailLabelEpoxyModel, LabelBadgeModel.LabelBadgeHolder> visibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Optional callback; handlePostBind calls it only when it is non-null, before the post-bind
   * validation.
   */
  private OnModelBoundListener<DetailLabelEpoxyModel, LabelBadgeModel.LabelBadgeHolder> boundListener;

  @Override
  public void handlePostBind(LabelBadgeModel.LabelBadgeHolder object, int position) {
    // The bound listener runs before validateStateHasNotChangedSinceAdded, so anything it changes
    // is already in place when that check gets this position.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LabelBadgeModel.LabelBadgeHolder object, int position) {
    // Reports a change to iconUrl, iconRes or title made after addTo and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(LabelBadgeModel.LabelBadgeHolder object) {
    super.unbind(object);
  }

  @Override
  protected LabelBadgeModel.LabelBadgeHolder createNewHolder(ViewParent parent) {
    return new LabelBadgeModel.LabelBadgeHolder();
  }

  /**
   * onMutation runs before the write so a change after addTo is caught while the old URL is still
   * stored.
   */
  public DetailLabelEpoxyModel iconUrl(String iconUrl) {
    onMutation();
    super.setImageUrl(iconUrl);
    return this;
  }

  /**
   * Takes a boxed Integer, so null is accepted and stored through setImageResId; equals treats two
   * nulls as equal.
   */
  public DetailLabelEpoxyModel iconRes(Integer iconRes) {
    onMutation();
    super.setImageResId(iconRes);
    return this;
  }

  /**
   * Stored through setTitle and compared in equals through getTitle with a null-safe check.
   */
  public DetailLabelEpoxyModel title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  public DetailLabelEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public DetailLabelEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LabelBadgeModel.LabelBadgeHolder view) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
      LabelBadgeModel.LabelBadgeHolder view) {
    super.onVisibilityChanged(heightFraction, widthFraction, visibleHeight, visibleWidth, view);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Register the model first, then record its state for the validation hooks.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailLabelEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailLabelEpoxyModel that = (DetailLabelEpoxyModel) o;
    // Listeners are compared by presence only.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The URL and the resource id are compared on their own, so a badge with the same title but
    // another icon source is unequal and gets rebound.
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    if (getImageResId() != null ? !getImageResId().equals(that.getImageResId()) : that.getImageResId() != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Same fields and order as equals; a null image URL, resource id or title adds 0, and each
    // listener adds 1 only when present.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (getImageResId() != null ? getImageResId().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailLabelModel_{iconUrl=" + getImageUrl() + ", iconRes=" + getImageResId() + ", title=" + getTitle() + "}"
        + super.toString();
  }
}
