/*
 * Epoxy list model for one store row, adding chained setters, equality and bind-time checks on top
 * of StoreItemModel. Callers set item, onClickListener and optionally onBind, then call addTo with
 * a controller, which records the model's state. handlePreBind and handlePostBind check against
 * that record, so mutations after adding are reported. equals and hashCode take the item and click
 * listener by value and the two optional listeners only by presence.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import store.StoreItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class StoreItemModel_ extends StoreItemModel implements GeneratedModel<StoreItemModel.Holder>, StoreItemModelBuilder {
  /**
   * Set through onBind. equals and hashCode compare only whether it is present, so swapping one
   * listener for another does not change the model's identity.
   */
  private OnModelBoundListener<StoreItemModel_, StoreItemModel.Holder> boundListener;
  private OnModelVisibilityStateChangedListener<StoreItemModel_, StoreItemModel.Holder> visibilityChangedListener;

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StoreItemModel_)) return false;
    // The superclass comparison runs first, so the checks below run only for models it already
    // considers equal.
    if (!super.equals(o)) return false;
    StoreItemModel_ that = (StoreItemModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    // For a lambda without its own equals this is reference identity, so a fresh lambda on each
    // build makes the row compare as changed.
    return (onClickListener != null ? onClickListener.equals(that.onClickListener) : that.onClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Setting or clearing boundListener changes the hash (for example null gives 0 and set gives
    // 1), and the bind-time validation sees that change.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result; // unused slot
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result; // unused slot
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? onClickListener.hashCode() : 0);
    return result;
  }

  @Override
  protected StoreItemModel.Holder createNewHolder(ViewParent parent) {
    return new StoreItemModel.Holder();
  }

  @Override
  public void handlePostBind(StoreItemModel.Holder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The order here is listener first and then validation, so a mutation made inside the listener
    // is detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, StoreItemModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StoreItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StoreItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "StoreItemModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }

  @Override
  public StoreItemModel_ item(StoreItem item) {
    // onMutation must precede the write so that a change to an added model is rejected while the
    // model still holds its old state.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Records the baseline state after the model has joined the controller; the later validation
    // calls compare against it.
    addWithDebugValidation(holder);
  }

  @Override
  public StoreItemModel_ onBind(OnModelBoundListener<StoreItemModel_, StoreItemModel.Holder> boundListener) {
    // Attaching a bound listener is a mutation too: it changes the hash from 0 to 1 in that slot,
    // so it belongs before addTo.
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public StoreItemModel_ onClickListener(Function1<? super String, Unit> onClickListener) {
    onMutation();
    this.onClickListener = onClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float height, float progress, int currentBottom, int oldBottom,
      StoreItemModel.Holder holder) {
    super.onVisibilityChanged(height, progress, currentBottom, oldBottom, holder);
  }

  @Override
  public void onVisibilityStateChanged(int onParamFormatted, StoreItemModel.Holder holder) {
    // onParamFormatted carries the visibility state and goes to the listener unchanged before the
    // superclass sees it.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, holder, onParamFormatted);
    }
    super.onVisibilityStateChanged(onParamFormatted, holder);
  }

  @Override
  public void unbind(StoreItemModel.Holder holder) {
    super.unbind(holder);
  }
}
