/*
 * Epoxy row model holding a text title, a boolean kept through setExpanded and getExpanded, and a
 * no-argument click callback set through setClickListener and read from the clickListener field.
 * The setters title, hasChild and onClick call onMutation before writing, and addTo registers the
 * model and enables debug validation. equals and hashCode cover all three values plus whether each
 * listener field is set. handlePreBind and handlePostBind compare that hashCode with its value at
 * add time, so none of these values may change once added.
 */
package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class ShelfHeaderModel extends ToggleButtonModel
    implements GeneratedModel<ToggleButtonModel.Holder>, ShelfHeaderModelBuilder {
  /**
   * Only its nullness affects equals and hashCode; handlePostBind calls it when present.
   */
  private OnModelBoundListener<ShelfHeaderModel, ToggleButtonModel.Holder> boundListener;

  /**
   * Told before the base class on visibility-state changes; only nullness counts for equality.
   */
  private OnModelVisibilityStateChangedListener<ShelfHeaderModel, ToggleButtonModel.Holder> visibilityListener;

  /**
   * The visibility listener is told before super.onVisibilityStateChanged runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, ToggleButtonModel.Holder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ShelfHeaderModel title(String title) {
    // Guards against edits after addTo; the title is then stored through setText and later read
    // through getText.
    onMutation();
    super.setText(title);
    return this;
  }

  @Override
  public void unbind(ToggleButtonModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShelfHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShelfHeaderModel that = (ShelfHeaderModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    // The expanded state is a primitive boolean, so == suffices; a header whose hasChild value
    // flips is no longer equal.
    if (getExpanded() != that.getExpanded()) {
      return false;
    }
    // clickListener is read as a field, while the title is read through getText.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    // true adds 1 and false adds 0, so models that differ only in this flag end up with hashes 31
    // apart, because the next step multiplies by 31.
    result = 31 * result + (getExpanded() ? 1 : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  /**
   * Writes the clickListener field directly, after onMutation, rather than through a setter.
   */
  @Override
  public ShelfHeaderModel onClick(Function0<Unit> clickListener) {
    // onMutation runs first, so a change after addTo is caught before setClickListener stores the
    // callback.
    onMutation();
    setClickListener(clickListener);
    return this;
  }

  @Override
  protected ToggleButtonModel.Holder createNewHolder(ViewParent parent) {
    return new ToggleButtonModel.Holder();
  }

  @Override
  public String toString() {
    // Prints the title and, under the name hasChild, the expanded flag; the click callback is not
    // printed.
    return "ShelfHeaderModel_{"
        + "title=" + getText()
        + ", hasChild=" + getExpanded()
        + "}"
        + super.toString();
  }

  /**
   * The bound listener runs before the validateStateHasNotChangedSinceAdded call.
   */
  @Override
  public void handlePostBind(ToggleButtonModel.Holder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ToggleButtonModel.Holder holder,
      int position) {
    // Detects a title, flag or click-callback change made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * hasChild is passed to setExpanded, after onMutation.
   */
  @Override
  public ShelfHeaderModel hasChild(boolean hasChild) {
    // The flag is stored as the expanded state, so getExpanded returns this value for equals,
    // hashCode and toString.
    onMutation();
    super.setExpanded(hasChild);
    return this;
  }

  @Override
  public ShelfHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShelfHeaderModel identify(CharSequence id) {
    // The CharSequence id goes through the base id method; returns this for chaining.
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, ToggleButtonModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
