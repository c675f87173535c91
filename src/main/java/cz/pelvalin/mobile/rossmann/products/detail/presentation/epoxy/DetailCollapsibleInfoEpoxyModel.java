/*
 * Wraps the collapsible info section in an Epoxy model with chainable setters, optional bound and
 * visibility callbacks, and bind-time state checks. Each setter calls onMutation before it writes
 * a field. addTo registers the model and then calls addWithDebugValidation, which records the
 * state that handlePreBind and handlePostBind check against. equals and hashCode compare title,
 * description and expanded by value, and the listeners only by presence. Epoxy uses these results
 * to decide whether a model changed and its view needs rebinding.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;

public class DetailCollapsibleInfoEpoxyModel extends DetailCollapsibleInfoModel implements GeneratedModel<DetailCollapsibleInfoModel.CollapsibleInfoHolder>, DetailSelectionModelBuilder {
  /**
   * Optional callback fired from onVisibilityStateChanged ahead of the superclass handler; only
   * the null check guards it, so leaving it unset just skips the call.
   */
  private OnModelVisibilityStateChangedListener<DetailCollapsibleInfoEpoxyModel, DetailCollapsibleInfoModel.CollapsibleInfoHolder> visibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelBoundListener<DetailCollapsibleInfoEpoxyModel, DetailCollapsibleInfoModel.CollapsibleInfoHolder> boundListener;

  /**
   * Called by Epoxy after the base bind has filled the holder for this position.
   */
  @Override
  public void handlePostBind(DetailCollapsibleInfoModel.CollapsibleInfoHolder object, int position) {
    // The bound listener runs before validateStateHasNotChangedSinceAdded, so anything it changes
    // is already in place when that check gets this position.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DetailCollapsibleInfoModel.CollapsibleInfoHolder object, int position) {
    // Catches any setter called after addTo and before binding; the message names that window,
    // while the one in handlePostBind names the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DetailCollapsibleInfoModel.CollapsibleInfoHolder object) {
    super.unbind(object);
  }

  @Override
  protected DetailCollapsibleInfoModel.CollapsibleInfoHolder createNewHolder(ViewParent parent) {
    return new DetailCollapsibleInfoModel.CollapsibleInfoHolder();
  }

  @Override
  public DetailCollapsibleInfoEpoxyModel title(String title) {
    // Each setter calls onMutation before assigning, so Epoxy's mutation check runs while the old
    // value is still in place.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public DetailCollapsibleInfoEpoxyModel subtitle(String subtitle) {
    onMutation();
    // The subtitle argument is stored in description, the field that equals, hashCode and toString
    // read.
    this.description = subtitle;
    return this;
  }

  @Override
  public DetailCollapsibleInfoEpoxyModel enabled(boolean isCollapsed) {
    onMutation();
    // Stored in expanded and compared by value in equals, so flipping it makes this model unequal
    // to the previous copy and leads to a rebind.
    this.expanded = isCollapsed;
    return this;
  }

  @Override
  public DetailCollapsibleInfoEpoxyModel onToggle(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> clickListener) {
    onMutation();
    // Stored through the superclass setter; equals checks only whether a listener is present, so
    // swapping one lambda for another leaves the model equal.
    super.setCollapseClickListener(clickListener);
    return this;
  }

  @Override
  public DetailCollapsibleInfoEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailCollapsibleInfoEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DetailCollapsibleInfoModel.CollapsibleInfoHolder view) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
      DetailCollapsibleInfoModel.CollapsibleInfoHolder view) {
    super.onVisibilityChanged(heightFraction, widthFraction, visibleHeight, visibleWidth, view);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Runs after super.addTo so the model is registered before its current state is recorded for
    // the two validation hooks.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailCollapsibleInfoEpoxyModel)) {
      return false;
    }
    // super.equals covers the state the superclass compares; the checks below add this class's own
    // fields.
    if (!super.equals(o)) {
      return false;
    }
    DetailCollapsibleInfoEpoxyModel that = (DetailCollapsibleInfoEpoxyModel) o;
    // Listeners are compared by presence only.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if ((getCollapseClickListener() == null) != (that.getCollapseClickListener() == null)) {
      return false;
    }
    if (expanded != that.expanded) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term: listeners add 1 or 0 by presence, strings add their hashCode,
    // expanded adds 1 or 0; with only expanded going from false to true, the last term grows by 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (getCollapseClickListener() != null ? 1 : 0);
    result = 31 * result + (expanded ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailCollapsibleInfoModel_{title=" + title + ", description=" + description + ", isCollapsed=" + expanded + "}"
        + super.toString();
  }
}
