/*
 * Makes the clear-search-history header usable in an Epoxy controller and exposes its setters
 * through SearchHistoryHeaderBuilder. The only data it carries is the clear callback, and a bind
 * listener and a span-size override can also be set through chainable methods that return this.
 * equals and hashCode cover the callback and whether each listener is set, so the
 * added-versus-bound checks notice changes. Bind and visibility events reach the optional
 * listeners before the parent handles them.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated Epoxy model for {@link ClearSearchHistoryModel}.
 */
public class SearchHistoryHeaderEpoxyModel extends ClearSearchHistoryModel
    implements
        GeneratedModel<ClearSearchHistoryModel.ClearSearchHistoryHolder>,
        SearchHistoryHeaderBuilder {
  /**
   * Optional listener run after each bind. Only its presence affects equals and hashCode.
   */
  private OnModelBoundListener<SearchHistoryHeaderEpoxyModel, ClearSearchHistoryModel.ClearSearchHistoryHolder> boundListener;
  private OnModelVisibilityStateChangedListener<SearchHistoryHeaderEpoxyModel, ClearSearchHistoryModel.ClearSearchHistoryHolder> visibilityChangedListener;

  /**
   * The controller add happens first, then addWithDebugValidation records the model for the checks
   * in handlePreBind and handlePostBind.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ClearSearchHistoryModel.ClearSearchHistoryHolder object, int position) {
    // Because the listener runs before the check, a listener that changes this model makes the
    // check fail.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ClearSearchHistoryModel.ClearSearchHistoryHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchHistoryHeaderEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The return type is narrower than the builder interface's, so callers holding this class keep
   * the concrete type while chaining.
   */
  @Override
  public SearchHistoryHeaderEpoxyModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @SuppressWarnings("MixedMutabilityReturnType")
  public SearchHistoryHeaderEpoxyModel onBind(OnModelBoundListener<SearchHistoryHeaderEpoxyModel, ClearSearchHistoryModel.ClearSearchHistoryHolder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      ClearSearchHistoryModel.ClearSearchHistoryHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ClearSearchHistoryModel.ClearSearchHistoryHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Passes the callback to the base class's spanSizeOverride and returns this so calls can chain.
   */
  @Override
  public SearchHistoryHeaderEpoxyModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ClearSearchHistoryModel.ClearSearchHistoryHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    if (!(o instanceof SearchHistoryHeaderEpoxyModel)) return false;
    if (!super.equals(o)) return false;

    SearchHistoryHeaderEpoxyModel that = (SearchHistoryHeaderEpoxyModel) o;

    if (boundListener == null != (that.boundListener == null)) {
      return false;
    }
    if (visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
      return false;
    }
    // The callback is compared with its own equals. Unless its type overrides equals, a different
    // instance makes the models unequal.
    if (onSearchHistoryClearClick != null ? !onSearchHistoryClearClick.equals(that.onSearchHistoryClearClick) : that.onSearchHistoryClearClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With a super hash of 0, boundListener set and no clear callback, the result runs 1, 31, 961,
    // 29791, 923521. Values wrap on overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onSearchHistoryClearClick != null ? onSearchHistoryClearClick.hashCode() : 0);
    return result;
  }

  /**
   * The model holds no printable data, so the braces stay empty and the parent's text follows.
   */
  @Override
  public String toString() {
    return "SearchHistoryHeaderModel_{"
        + "}"
        + super.toString();
  }

  /**
   * The parent view is unused, and every call builds a new holder.
   */
  @Override
  protected ClearSearchHistoryModel.ClearSearchHistoryHolder createNewHolder(ViewParent parent) {
    return new ClearSearchHistoryHolder();
  }

  /**
   * onMutation() runs before the write. A null callback is allowed and adds 0 to the hash.
   */
  @Override
  public SearchHistoryHeaderEpoxyModel setOnSearchHistoryClearClick(Function0<Unit> onSearchHistoryClearClick) {
    onMutation();
    this.onSearchHistoryClearClick = onSearchHistoryClearClick;
    return this;
  }
}
