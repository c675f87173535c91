/*
 * Epoxy model for a list of stickers, extending StickerListModel with an items setter, equality
 * and bind-time checks. items stores the sticker list through the superclass after onMutation and
 * returns this for chaining. addTo registers the model and then takes the debug snapshot that
 * handlePreBind and handlePostBind compare against. equals and hashCode depend on the sticker list
 * and on whether each listener is set, not on listener identity.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.sticker.Sticker;

import java.util.List;

public class DetailStickersModel extends StickerListModel implements GeneratedModel<StickerListModel.StickerListHolder> {
  private OnModelBoundListener<DetailStickersModel, StickerListModel.StickerListHolder> boundListener;
  private OnModelVisibilityStateChangedListener<DetailStickersModel, StickerListModel.StickerListHolder> visibilityListener;

  @Override
  public boolean equals(Object _that) {
    if (_that == this) {
      return true;
    }
    if (!(_that instanceof DetailStickersModel)) {
      return false;
    }

    // StickerListModel's own fields are checked by the superclass before this class's fields.
    if (!super.equals(_that)) {
      return false;
    }
    DetailStickersModel that = (DetailStickersModel) _that;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // A null sticker list equals only another null list; an empty list is a distinct value.
    if (getStickers() != null ? !getStickers().equals(that.getStickers()) : that.getStickers() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    // unused listener slot
    _result = 31 * _result + 0;
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    // unused listener slot
    _result = 31 * _result + 0;
    // A null list adds 0, while a standard empty List adds its own hash of 1, so the two hash
    // differently, just as they compare differently.
    return 31 * _result + (getStickers() != null ? getStickers().hashCode() : 0);
  }

  @Override
  protected StickerListModel.StickerListHolder createNewHolder(ViewParent parent) {
    return new StickerListModel.StickerListHolder();
  }

  @Override
  public void handlePostBind(StickerListModel.StickerListHolder object, int position) {
    // Notifying the listener first means any change it makes is caught by the check that follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, StickerListModel.StickerListHolder object, int position) {
    // Catches changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DetailStickersModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailStickersModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public DetailStickersModel items(List<? extends Sticker> items) {
    onMutation();
    super.setStickers(items);
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, StickerListModel.StickerListHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    return "DetailStickers_{"
        + "items=" + getStickers()
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, StickerListModel.StickerListHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // The snapshot follows super.addTo so it matches the model as added.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void unbind(StickerListModel.StickerListHolder object) {
    super.unbind(object);
  }
}
