/*
 * Epoxy row model whose only own value is a no-argument click callback, written by onSearchClick
 * through setOnItemClick and read through getOnItemClick. onSearchClick calls onMutation first,
 * and addTo registers the model and enables debug validation. handlePreBind and handlePostBind
 * then compare the hashCode against its value at add time; it is built from the callback and
 * whether each listener field is set. toString prints no fields of its own.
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

public class SearchButtonEpoxyModel extends SearchButtonModel
    implements GeneratedModel<SearchButtonModel.Holder>, SearchButtonModelBuilder {
  /**
   * Counted in equals and hashCode by nullness only; invoked from handlePostBind when present.
   */
  private OnModelBoundListener<SearchButtonEpoxyModel, SearchButtonModel.Holder> boundListener;

  /**
   * Told before the base class in onVisibilityStateChanged; only nullness counts for equality.
   */
  private OnModelVisibilityStateChangedListener<SearchButtonEpoxyModel, SearchButtonModel.Holder> visibilityListener;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchButtonEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchButtonEpoxyModel that = (SearchButtonEpoxyModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Callback equality decides whether two button models match, so a newly created callback
    // object on each build makes them unequal unless its equals says otherwise.
    if (getOnItemClick() != null ? !getOnItemClick().equals(that.getOnItemClick()) : that.getOnItemClick() != null) {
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
    // With no click callback this term adds 0, so such a model hashes only on the base value and
    // the listener slots.
    result = 31 * result + (getOnItemClick() != null ? getOnItemClick().hashCode() : 0);
    return result;
  }

  @Override
  protected SearchButtonModel.Holder createNewHolder(ViewParent parent) {
    // Holder creation ignores parent and returns a new instance each time.
    return new SearchButtonModel.Holder();
  }

  @Override
  public void handlePostBind(SearchButtonModel.Holder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, SearchButtonModel.Holder holder,
      int position) {
    // Reports a click callback swapped between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchButtonEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchButtonEpoxyModel identify(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // Prints only the label and the base string; the click callback is not shown.
    return "SearchButtonModel_{"
        + "}"
        + super.toString();
  }

  /**
   * Stored through setOnClick after onMutation. equals reads it back through getOnClick.
   */
  @Override
  public SearchButtonEpoxyModel onSearchClick(Function0<Unit> onClick) {
    onMutation();
    super.setOnItemClick(onClick);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SearchButtonModel.Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The visibility listener is told before super.onVisibilityStateChanged runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchButtonModel.Holder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(SearchButtonModel.Holder object) {
    super.unbind(object);
  }
}
