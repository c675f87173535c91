/*
 * Epoxy row model whose only own data is a text value, written by title through setText and read
 * back through getText. A controller adds it with addTo, which also turns on debug validation.
 * After that, title's onMutation call guards against edits, and handlePreBind and handlePostBind
 * compare the current hashCode with the one recorded when the model was added. equals and hashCode
 * cover the text plus only whether each listener field is set, so any value they read must stay
 * fixed once the model is added.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class FilterHeaderModel extends TextModel
    implements GeneratedModel<TextModel.TextHolder>, FilterSectionModelBuilder {
  /**
   * Called from handlePostBind when set; equals and hashCode look only at whether it is null, not
   * at which listener it is.
   */
  private OnModelBoundListener<FilterHeaderModel, TextModel.TextHolder> boundListener;

  /**
   * Told in onVisibilityStateChanged before the base class; like boundListener, only its presence
   * counts in equals and hashCode.
   */
  private OnModelVisibilityStateChangedListener<FilterHeaderModel, TextModel.TextHolder> visibilityListener;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FilterHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FilterHeaderModel that = (FilterHeaderModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Null-safe text comparison: two null texts match, while a null and a non-null text do not.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener presence adds 1 or 0, so two models with different non-null listeners still hash
    // alike; the empty slots that follow only multiply by 31.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    return result;
  }

  /**
   * parent is not used; each call makes a fresh holder.
   */
  @Override
  protected TextModel.TextHolder createNewHolder(ViewParent parent) {
    return new TextModel.TextHolder();
  }

  /**
   * The bound listener runs before the validateStateHasNotChangedSinceAdded call, so any change it
   * makes to this model comes before that call.
   */
  @Override
  public void handlePostBind(TextModel.TextHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches edits made between addTo and binding, before the bound listener in handlePostBind gets
   * a chance to run.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TextModel.TextHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Overridden to return FilterHeaderModel so chained calls keep the concrete type.
   */
  @Override
  public FilterHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterHeaderModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, TextModel.TextHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TextModel.TextHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Prints the text under the name title, then appends the base class string.
   */
  @Override
  public String toString() {
    return "FilterHeaderModel_{"
        + "title=" + getText()
        + "}"
        + super.toString();
  }

  /**
   * onMutation is called before setText on every call, even when the text is the same.
   */
  @Override
  public FilterHeaderModel title(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  /**
   * super.addTo runs before addWithDebugValidation, and both get the same controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(TextModel.TextHolder object) {
    super.unbind(object);
  }
}
