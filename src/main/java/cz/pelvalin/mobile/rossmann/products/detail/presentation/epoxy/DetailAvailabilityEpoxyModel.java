/*
 * Epoxy model for a product's availability row, extending DeliveryInfoModel with chainable
 * setters, equality and bind-time validation. The setters for availability, quantity and delivery
 * option call onMutation before writing superclass state, so Epoxy can catch changes made after
 * the model was added. addTo registers the model and then takes the debug snapshot that the
 * pre-bind and post-bind checks compare against. equals and hashCode cover availability, count,
 * delivery option and the value of getFewManyThreshold, plus whether each listener is set.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption;

/**
 * Epoxy model for availability. available and deliveryService are written as fields directly;
 * quantity goes through setQuantity.
 */
public class DetailAvailabilityEpoxyModel extends DeliveryInfoModel implements GeneratedModel<DeliveryInfoModel.DeliveryInfoHolder>, DetailAvailabilityModelBuilder {
  private OnModelBoundListener<DetailAvailabilityEpoxyModel, DeliveryInfoModel.DeliveryInfoHolder> boundListener;
  private OnModelVisibilityStateChangedListener<DetailAvailabilityEpoxyModel, DeliveryInfoModel.DeliveryInfoHolder> visibilityListener;

  @Override
  public DetailAvailabilityEpoxyModel available(boolean isAvailable) {
    onMutation();
    this.available = isAvailable;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, DeliveryInfoModel.DeliveryInfoHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DeliveryInfoModel.DeliveryInfoHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DetailAvailabilityEpoxyModel quantity(int quantity) {
    onMutation();
    // The quantity argument is stored as the superclass count: getCount reads it back, and
    // toString labels it quantity.
    super.setCount(quantity);
    return this;
  }

  @Override
  public void unbind(DeliveryInfoModel.DeliveryInfoHolder object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object _that) {
    if (_that == this) {
      return true;
    }
    if (!(_that instanceof DetailAvailabilityEpoxyModel)) {
      return false;
    }

    if (!super.equals(_that)) {
      return false;
    }
    DetailAvailabilityEpoxyModel that = (DetailAvailabilityEpoxyModel) _that;
    // Listeners are compared only by whether they are set, not by identity.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (available != that.available) {
      return false;
    }
    if (getCount() != that.getCount()) {
      return false;
    }
    if (deliveryService != null ? !deliveryService.equals(that.deliveryService) : that.deliveryService != null) {
      return false;
    }
    // No setter for this value exists here, so it enters equality with whatever the superclass
    // holds.
    if (getFewManyThreshold() != that.getFewManyThreshold()) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Eight terms follow the superclass hash, each as 31 times the running value plus the term.
    // For example, a count of 5 adds 5 at its step and, after the two later steps, ends as 5 times
    // 961, or 4805.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    // unused listener slot
    _result = 31 * _result + 0;
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    // unused listener slot
    _result = 31 * _result + 0;
    _result = 31 * _result + (available ? 1 : 0);
    _result = 31 * _result + getCount();
    _result = 31 * _result + (deliveryService != null ? deliveryService.hashCode() : 0);
    return 31 * _result + getFewManyThreshold();
  }

  @Override
  public String toString() {
    return "DetailAvailabilityModel_{"
        + "available=" + available
        + ", quantity=" + getCount()
        + ", deliveryService=" + deliveryService
        + ", fewManyThreshold=" + getFewManyThreshold()
        + "}"
        + super.toString();
  }

  @Override
  protected DeliveryInfoModel.DeliveryInfoHolder createNewHolder(ViewParent parent) {
    return new DeliveryInfoModel.DeliveryInfoHolder();
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // The snapshot must follow super.addTo so that it matches the model as added.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public DetailAvailabilityEpoxyModel deliveryService(DeliveryOption deliveryService) {
    onMutation();
    this.deliveryService = deliveryService;
    return this;
  }

  @Override
  public void handlePostBind(DeliveryInfoModel.DeliveryInfoHolder object, int position) {
    // The listener is notified first, so a change it makes is reported by the check right after
    // it.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DeliveryInfoModel.DeliveryInfoHolder object, int position) {
    // Catches any change made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DetailAvailabilityEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailAvailabilityEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }
}
