package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import fn.v_2;

import qn.a_2;

/**
 * Search button row. Apart from listener presence and super.equals, its only compared state is the
 * click callback.
 */
public class SearchButtonEpoxyModel extends SearchButtonModel
    implements GeneratedModel<SearchButtonModel.SearchButtonModelHolder>, SearchButtonModelBuilder {
  private OnModelBoundListener<SearchButtonEpoxyModel, SearchButtonModel.SearchButtonModelHolder> boundListener;

  private OnModelVisibilityStateChangedListener<SearchButtonEpoxyModel, SearchButtonModel.SearchButtonModelHolder> unboundListener;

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
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // A new callback object on each build makes the models unequal unless its type overrides
    // equals.
    if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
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
    result = 31 * result + (unboundListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
    return result;
  }

  @Override
  protected SearchButtonModel.SearchButtonModelHolder d2(ViewParent parent) {
    return new SearchButtonModel.SearchButtonModelHolder();
  }

  @Override
  public void handlePostBind(SearchButtonModel.SearchButtonModelHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    Z1("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, SearchButtonModel.SearchButtonModelHolder holder,
      int position) {
    Z1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchButtonEpoxyModel I1(long id) {
    super.I1(id);
    return this;
  }

  @Override
  public SearchButtonEpoxyModel identify(CharSequence id) {
    super.J1(id);
    return this;
  }

  /**
   * Prints empty braces followed by the superclass text, leaving out the callback. The prefix is
   * SearchButtonModel_.
   */
  @Override
  public String toString() {
    return "SearchButtonModel_{"
        + "}"
        + super.toString();
  }

  /**
   * Stored through setOnClick after P1. equals reads it back through getOnClick.
   */
  @Override
  public SearchButtonEpoxyModel onSearchClick(a_2<v_2> onClick) {
    P1();
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public void v1(EpoxyController controller) {
    super.v1(controller);
    w1(controller);
  }

  @Override
  public void S1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SearchButtonModel.SearchButtonModelHolder object) {
    super.S1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * The visibility listener is told before super.T1 runs.
   */
  @Override
  public void T1(int position, SearchButtonModel.SearchButtonModelHolder object) {
    if (unboundListener != null) {
      unboundListener.onVisibilityStateChanged(this, object, position);
    }
    super.T1(position, object);
  }

  @Override
  public void Y1(SearchButtonModel.SearchButtonModelHolder object) {
    super.Y1(object);
  }
}
