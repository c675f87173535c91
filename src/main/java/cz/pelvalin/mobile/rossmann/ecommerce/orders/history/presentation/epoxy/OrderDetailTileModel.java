/*
 * An Epoxy model built on InfoBannerModel that holds an icon, a title and a button label as
 * Integer resource ids, plus a no-argument click callback. Every content setter writes through a
 * superclass setter under a different name: iconRes goes to setIconRes, titleRes to setTitleRes,
 * buttonText to setButtonRes and onClick to setOnButtonClick. equals, hashCode and toString read
 * the values back through the matching getters, and also include getTextRes. Debug validation is
 * set up in addTo and checked again before and after each bind.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public class OrderDetailTileModel extends cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.InfoBannerModel
    implements com.airbnb.epoxy.GeneratedModel<InfoBannerModel.Holder>, cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.OrderDetailTileModelBuilder {
  /**
   * Called from handlePostBind when set. Only its presence counts in equals and hashCode.
   */
  private com.airbnb.epoxy.OnModelBoundListener<OrderDetailTileModel, cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.InfoBannerModel.Holder> onBoundListener;
  /**
   * Called from onVisibilityStateChanged when set. Only its presence counts in equality.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailTileModel, cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy.InfoBannerModel.Holder> onVisibilityChangedListener;

  /**
   * The icon is stored through setIconRes. Like every content setter here, it calls onMutation
   * before writing the field; the id setters do not call onMutation.
   */
  @Override
  public OrderDetailTileModel iconRes(Integer iconRes) {
    this.onMutation();
    super.setIconRes(iconRes);
    return this;
  }

  /**
   * Returns this typed as OrderDetailTileModel so chained builder calls keep the concrete type.
   */
  @Override
  public OrderDetailTileModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderDetailTileModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * The callback is stored through setOnButtonClick, and equals compares it through
   * getOnButtonClick with its own equals.
   */
  @Override
  public OrderDetailTileModel onClick(Function0<Unit> onClick) {
    this.onMutation();
    super.setOnButtonClick(onClick);
    return this;
  }

  /**
   * Forwards size changes to the superclass without telling any listener.
   */
  @Override
  public void onVisibilityChanged(float width, float height, int oldWidth, int oldHeight,
      InfoBannerModel.Holder holder) {
    super.onVisibilityChanged(width, height, oldWidth, oldHeight, holder);
  }

  /**
   * The visibility listener, if set, is told before super.onVisibilityStateChanged runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, InfoBannerModel.Holder holder) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * The title is an Integer, so null is accepted. equals treats two null titles as equal, and
   * hashCode counts a null title as 0.
   */
  @Override
  public OrderDetailTileModel titleRes(Integer titleRes) {
    this.onMutation();
    super.setTitleRes(titleRes);
    return this;
  }

  @Override
  public void unbind(InfoBannerModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * After the superclass and listener-presence checks, compares the icon, title, text and button
   * resources by Integer.equals and the click callback by its own equals. A null on one side only
   * makes the models unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderDetailTileModel)) return false;
    if (!super.equals(o)) return false;
    OrderDetailTileModel that = (OrderDetailTileModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (getIconRes() != null ? !getIconRes().equals(that.getIconRes()) : that.getIconRes() != null) {
      return false;
    }
    if (getTitleRes() != null ? !getTitleRes().equals(that.getTitleRes()) : that.getTitleRes() != null) {
      return false;
    }
    if (getTextRes() != null ? !getTextRes().equals(that.getTextRes()) : that.getTextRes() != null) {
      return false;
    }
    if (getButtonRes() != null ? !getButtonRes().equals(that.getButtonRes()) : that.getButtonRes() != null) {
      return false;
    }
    if (getOnButtonClick() != null ? !getOnButtonClick().equals(that.getOnButtonClick()) : that.getOnButtonClick() != null) {
      return false;
    }
    return true;
  }

  /**
   * Follows the field order of equals, and a listener adds 1 when set. Example: with
   * super.hashCode() 0, no listeners, iconRes 5 and every other value null, the steps give 0, 0,
   * 0, 0, 5, 155, 4805, 148955, 4617605, because Integer.hashCode is the int value itself.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getIconRes() != null ? getIconRes().hashCode() : 0);
    result = 31 * result + (getTitleRes() != null ? getTitleRes().hashCode() : 0);
    result = 31 * result + (getTextRes() != null ? getTextRes().hashCode() : 0);
    result = 31 * result + (getButtonRes() != null ? getButtonRes().hashCode() : 0);
    result = 31 * result + (getOnButtonClick() != null ? getOnButtonClick().hashCode() : 0);
    return result;
  }

  /**
   * Prints the four resource values before the superclass string. The click callback is not
   * printed.
   */
  @Override
  public String toString() {
    return "OrderDetailTileModel_{"
        + "icon=" + getIconRes()
        + ", title=" + getTitleRes()
        + ", text=" + getTextRes()
        + ", buttonText=" + getButtonRes()
        + "}"
        + super.toString();
  }

  /**
   * super.addTo adds the model to the controller, and addWithDebugValidation records the state
   * that later bind checks compare against.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  /**
   * The label resource is stored through setButtonRes and printed as buttonText in toString.
   */
  @Override
  public OrderDetailTileModel buttonText(Integer labelRes) {
    this.onMutation();
    super.setButtonRes(labelRes);
    return this;
  }

  /**
   * Returns a new InfoBannerModel.Holder each time. The parent is not used.
   */
  @Override
  protected InfoBannerModel.Holder createNewHolder(ViewParent parent) {
    return new InfoBannerModel.Holder();
  }

  @Override
  public void handlePostBind(InfoBannerModel.Holder holder, int position) {
    // The bound listener is notified before validateStateHasNotChangedSinceAdded gets the during-bind message. Keep that order so
    // the listener's work falls inside that span.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Reports any content setter called between addTo and this bind.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, InfoBannerModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
