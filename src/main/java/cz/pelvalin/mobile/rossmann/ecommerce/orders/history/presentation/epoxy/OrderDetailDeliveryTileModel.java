/*
 * A RecyclerView row model for the Epoxy library, built on TrackingActionModel, that carries an
 * OrderInfo and two callbacks: a store-click handler taking a string and a DeliveryServiceName,
 * and a handler taking a list of strings. Its views are held in an InfoBannerModel.Holder. Content
 * setters call onMutation before they write, so a change made after the model has been added to an
 * EpoxyController can be caught. addTo registers the model with debug validation, and
 * handlePreBind and handlePostBind then check that its state has not changed. equals and hashCode
 * cover the content fields and only the presence of the two listeners, and Epoxy's diffing relies
 * on them.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName;

import app.pricing.OrderInfo;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public class OrderDetailDeliveryTileModel extends cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.TrackingActionModel
    implements com.airbnb.epoxy.GeneratedModel<InfoBannerModel.Holder>, cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.OrderDetailDeliveryTileModelBuilder {
  /**
   * Called from handlePostBind only when non-null. equals and hashCode look only at whether it is
   * set, not at which listener it is.
   */
  private com.airbnb.epoxy.OnModelBoundListener<OrderDetailDeliveryTileModel, InfoBannerModel.Holder> onBoundListener;
  /**
   * Called from onVisibilityStateChanged only when non-null. Like onBoundListener, it counts
   * toward equality only by being set or unset.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailDeliveryTileModel, InfoBannerModel.Holder> onVisibilityChangedListener;

  /**
   * The tracking callback is stored in onTrackUrls. onMutation runs first, as in every content setter
   * here.
   */
  @Override
  public OrderDetailDeliveryTileModel onTrackUrls(
      Function1<? super List<String>, Unit> onTrackUrls) {
    this.onMutation();
    this.onTrackUrls = onTrackUrls;
    return this;
  }

  /**
   * Passes size changes straight to the superclass. No listener of this class is told here, unlike
   * in onVisibilityStateChanged.
   */
  @Override
  public void onVisibilityChanged(float width, float height, int oldWidth, int oldHeight,
      InfoBannerModel.Holder holder) {
    super.onVisibilityChanged(width, height, oldWidth, oldHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, InfoBannerModel.Holder holder) {
    // The visibility listener, if set, is told before super.onVisibilityStateChanged runs.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Because equals uses orderInfo.equals, replacing the order with an equal OrderInfo leaves the
   * model equal to its earlier state.
   */
  @Override
  public OrderDetailDeliveryTileModel orderInfo(OrderInfo orderInfo) {
    this.onMutation();
    this.orderInfo = orderInfo;
    return this;
  }

  @Override
  public void unbind(InfoBannerModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * Models are equal only if the superclass agrees, both have the same listeners set or unset, and
   * orderInfo, onStoreClick and onTrackUrls are each equal or both null. A null on one side only
   * makes them unequal. Callbacks are compared with their own equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderDetailDeliveryTileModel)) return false;
    if (!super.equals(o)) return false;
    OrderDetailDeliveryTileModel that = (OrderDetailDeliveryTileModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (orderInfo != null ? !orderInfo.equals(that.orderInfo) : that.orderInfo != null) {
      return false;
    }
    if (onStoreClick != null ? !onStoreClick.equals(that.onStoreClick) : that.onStoreClick != null) {
      return false;
    }
    if (onTrackUrls != null ? !onTrackUrls.equals(that.onTrackUrls) : that.onTrackUrls != null) {
      return false;
    }
    return true;
  }

  /**
   * Each step multiplies by 31 and adds one term, in the same field order as equals. A listener
   * adds 1 when set and 0 otherwise, followed by a constant 0 term. Example: with super.hashCode()
   * 0, only onBoundListener set and all content null, the steps give 1, 31, 961, 29791, 923521,
   * 28629151, 887503681.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (orderInfo != null ? orderInfo.hashCode() : 0);
    result = 31 * result + (onStoreClick != null ? onStoreClick.hashCode() : 0);
    result = 31 * result + (onTrackUrls != null ? onTrackUrls.hashCode() : 0);
    return result;
  }

  /**
   * Prints orderInfo followed by the superclass string. Neither callback is printed.
   */
  @Override
  public String toString() {
    return "OrderDetailDeliveryTileModel_{"
        + "orderInfo=" + orderInfo
        + "}"
        + super.toString();
  }

  /**
   * Returns a new holder each time one is needed. The parent view is not used.
   */
  @Override
  protected InfoBannerModel.Holder createNewHolder(ViewParent parent) {
    return new InfoBannerModel.Holder();
  }

  /**
   * super.addTo adds the model to the controller. addWithDebugValidation then records its state as
   * the baseline that handlePreBind and handlePostBind compare against.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public void handlePostBind(InfoBannerModel.Holder holder, int position) {
    // The bound listener runs before validateStateHasNotChangedSinceAdded gets the during-bind message.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding. A content setter called between addTo and this point makes the check
   * report this message.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, InfoBannerModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderDetailDeliveryTileModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Key and id setters skip onMutation, unlike the content setters.
   */
  @Override
  public OrderDetailDeliveryTileModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The store-click callback takes part in equals and hashCode, so passing a different callback
   * object on a rebuild can make the model compare as changed.
   */
  @Override
  public OrderDetailDeliveryTileModel onStoreClick(
      Function2<? super String, ? super DeliveryServiceName, Unit> onStoreClick) {
    this.onMutation();
    this.onStoreClick = onStoreClick;
    return this;
  }
}
