/*
 * Epoxy model for a product's producer block, adding chainable setters, equality and bind-time
 * checks on top of ProducerInfoModel. Each setter calls onMutation before writing a superclass
 * field and returns this, so a controller can chain calls before addTo. addTo registers the model
 * and then takes the debug snapshot that handlePreBind and handlePostBind compare against. A model
 * changed after being added, or during bind, is therefore reported with its position. equals and
 * hashCode, which Epoxy's diffing relies on, use the description, icon URL and producer name plus
 * whether each listener is set.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class DetailAboutEpoxyModel extends ProducerInfoModel implements GeneratedModel<ProducerInfoModel.ProducerInfoHolder>, DetailAboutModelBuilder {
  private OnModelBoundListener<DetailAboutEpoxyModel, ProducerInfoModel.ProducerInfoHolder> boundListener;
  private OnModelVisibilityStateChangedListener<DetailAboutEpoxyModel, ProducerInfoModel.ProducerInfoHolder> visibilityListener;

  @Override
  public DetailAboutEpoxyModel producerIconUrl(String url) {
    // onMutation comes before the write so Epoxy can reject a change to a model that is already
    // added to a controller.
    onMutation();
    super.setIconUrl(url);
    return this;
  }

  @Override
  public DetailAboutEpoxyModel producerName(String name) {
    onMutation();
    super.setProducerName(name);
    return this;
  }

  @Override
  public boolean equals(Object _that) {
    if (_that == this) {
      return true;
    }
    if (!(_that instanceof DetailAboutEpoxyModel)) {
      return false;
    }

    if (!super.equals(_that)) {
      return false;
    }
    DetailAboutEpoxyModel that = (DetailAboutEpoxyModel) _that;
    // Listeners count only by being set or not, so two models holding different listener objects
    // still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (getIconUrl() != null ? !getIconUrl().equals(that.getIconUrl()) : that.getIconUrl() != null) {
      return false;
    }
    if (getProducerName() != null ? !getProducerName().equals(that.getProducerName()) : that.getProducerName() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each following term folds in as 31 times the running value plus that term. With no listeners
    // and null strings, a superclass hash h ends as h times 31 to the seventh, with int overflow
    // wrapping.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    // unused listener slot
    _result = 31 * _result + 0;
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    // unused listener slot
    _result = 31 * _result + 0;
    _result = 31 * _result + (getDescription() != null ? getDescription().hashCode() : 0);
    _result = 31 * _result + (getIconUrl() != null ? getIconUrl().hashCode() : 0);
    return 31 * _result + (getProducerName() != null ? getProducerName().hashCode() : 0);
  }

  @Override
  public void unbind(ProducerInfoModel.ProducerInfoHolder object) {
    super.unbind(object);
  }

  @Override
  protected ProducerInfoModel.ProducerInfoHolder createNewHolder(ViewParent parent) {
    return new ProducerInfoModel.ProducerInfoHolder();
  }

  @Override
  public DetailAboutEpoxyModel description(String text) {
    onMutation();
    super.setDescription(text);
    return this;
  }

  @Override
  public String toString() {
    return "DetailAboutModel_{"
        + "description=" + getDescription()
        + ", producerIconUrl=" + getIconUrl()
        + ", producerName=" + getProducerName()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(ProducerInfoModel.ProducerInfoHolder object, int position) {
    // The bound listener runs before the check, so a listener that changes the model is caught by
    // the validation that follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Called after super.addTo so the snapshot reflects the model as it was added; both bind-time
    // checks compare against it.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ProducerInfoModel.ProducerInfoHolder object, int position) {
    // This check runs before binding and catches any change made between addTo and the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DetailAboutEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailAboutEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, ProducerInfoModel.ProducerInfoHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ProducerInfoModel.ProducerInfoHolder object) {
    // The external visibility listener is told before the superclass handles the state change.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }
}
