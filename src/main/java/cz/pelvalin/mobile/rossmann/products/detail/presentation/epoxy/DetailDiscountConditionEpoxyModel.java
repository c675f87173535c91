/*
 * Wraps a single text row, fed through the description setter, in an Epoxy model built on
 * SimpleTextModel. The description setter calls onMutation and then stores its value through
 * setText, and equals, hashCode and toString read it back through getText. addTo registers the
 * model and records its state for the checks in handlePreBind and handlePostBind. Listeners count
 * in equality only by presence, so the text is the only value compared by content.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;

public class DetailDiscountConditionEpoxyModel extends SimpleTextModel implements GeneratedModel<SimpleTextModel.SimpleTextHolder>, DetailDiscountConditionModelBuilder {
  /**
   * Optional visibility callback; onVisibilityStateChanged calls it only when it is non-null, and
   * before the superclass handler.
   */
  private OnModelVisibilityStateChangedListener<DetailDiscountConditionEpoxyModel, SimpleTextModel.SimpleTextHolder> visibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelBoundListener<DetailDiscountConditionEpoxyModel, SimpleTextModel.SimpleTextHolder> boundListener;

  @Override
  public void handlePostBind(SimpleTextModel.SimpleTextHolder object, int position) {
    // The bound listener runs before validateStateHasNotChangedSinceAdded, so anything it changes
    // is already in place when that check gets this position.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SimpleTextModel.SimpleTextHolder object, int position) {
    // Reports a change made between addTo and binding, for example a description call on a model
    // already handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(SimpleTextModel.SimpleTextHolder object) {
    super.unbind(object);
  }

  @Override
  protected SimpleTextModel.SimpleTextHolder createNewHolder(ViewParent parent) {
    return new SimpleTextModel.SimpleTextHolder();
  }

  @Override
  public DetailDiscountConditionEpoxyModel description(String description) {
    onMutation();
    // onMutation comes first so the mutation check sees the model before the text changes; the
    // value is stored in the superclass through setText.
    super.setText(description);
    return this;
  }

  @Override
  public DetailDiscountConditionEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailDiscountConditionEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      SimpleTextModel.SimpleTextHolder view) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
      SimpleTextModel.SimpleTextHolder view) {
    super.onVisibilityChanged(heightFraction, widthFraction, visibleHeight, visibleWidth, view);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    // Register first, then record the state that the pre-bind and post-bind validations compare
    // against.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailDiscountConditionEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailDiscountConditionEpoxyModel that = (DetailDiscountConditionEpoxyModel) o;
    // Listeners are compared by presence only.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe text comparison: two null texts are equal, while null and any string, even an
    // empty one, are not.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Consistent with equals: equal texts and the same listener presence always give the same
    // hash; a null text contributes 0.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailDiscountConditionModel_{description=" + getText() + "}"
        + super.toString();
  }
}
