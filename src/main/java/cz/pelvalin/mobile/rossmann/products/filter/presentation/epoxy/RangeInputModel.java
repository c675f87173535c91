/*
 * Epoxy row model carrying a PriceRange in the data field and a two-Integer callback kept through
 * setRangeChangeListener. The setters data and onRangeChanged call onMutation first, so they
 * belong before addTo, which registers the model and enables debug validation. handlePreBind and
 * handlePostBind compare the current hashCode with the value recorded at add time. That hashCode
 * is built from data, the callback and whether each listener field is set, so changing either
 * value after adding is reported at bind.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import filter2.PriceRange;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Row holding a PriceRange and a callback with two Integer arguments. Both take part in equals
 * and hashCode, but toString shows only data.
 */
public class RangeInputModel extends RangeInputViewModel
    implements GeneratedModel<RangeInputViewModel.RangeInputHolder>, RangeInputModelBuilder {
  /**
   * Only null or non-null matters to equals and hashCode; when set it is invoked from
   * handlePostBind before validation.
   */
  private OnModelBoundListener<RangeInputModel, RangeInputViewModel.RangeInputHolder> boundListener;

  /**
   * Told in onVisibilityStateChanged; its presence, not its identity, counts toward equality.
   */
  private OnModelVisibilityStateChangedListener<RangeInputModel, RangeInputViewModel.RangeInputHolder> visibilityListener;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RangeInputModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RangeInputModel that = (RangeInputModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // data is compared with PriceRange.equals, so two distinct but equal ranges keep the models
    // equal.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    // The callback is compared with equals, so two different callback objects make the models
    // unequal unless their type defines equals otherwise; building a new callback on each pass
    // therefore yields a changed model.
    if (getRangeChangeListener() != null ? !getRangeChangeListener().equals(that.getRangeChangeListener()) : that.getRangeChangeListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with boundListener set, this step turns a base hash h into 31h + 1; with it unset,
    // into 31h.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (getRangeChangeListener() != null ? getRangeChangeListener().hashCode() : 0);
    return result;
  }

  @Override
  protected RangeInputViewModel.RangeInputHolder createNewHolder(ViewParent parent) {
    return new RangeInputViewModel.RangeInputHolder();
  }

  /**
   * onMutation runs before the field is written, on every call, even when the value is unchanged.
   */
  @Override
  public RangeInputModel data(PriceRange data) {
    // The mutation check comes before the write, so if onMutation throws, data keeps its old
    // value.
    onMutation();
    this.data = data;
    return this;
  }

  @Override
  public void handlePostBind(RangeInputViewModel.RangeInputHolder holder, int position) {
    // The listener gets the holder and position, but the validation that follows still fails if it
    // changed data or the callback.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RangeInputViewModel.RangeInputHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RangeInputModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Builder name for the CharSequence id; it delegates to the base id method and returns this for
   * chaining.
   */
  @Override
  public RangeInputModel identify(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // Output shows data only, under the label RangeInputViewModel_, followed by the base string;
    // the callback is left out.
    return "RangeInputViewModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RangeInputViewModel.RangeInputHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The visibility listener is told before super.onVisibilityStateChanged runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RangeInputViewModel.RangeInputHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The callback goes through setRangeChangeListener rather than a direct field write, and
   * onMutation runs first.
   */
  @Override
  public RangeInputModel onRangeChanged(
      Function2<? super Integer, ? super Integer, Unit> rangeChangeListener) {
    onMutation();
    super.setRangeChangeListener(rangeChangeListener);
    return this;
  }

  @Override
  public void unbind(RangeInputViewModel.RangeInputHolder object) {
    super.unbind(object);
  }
}
