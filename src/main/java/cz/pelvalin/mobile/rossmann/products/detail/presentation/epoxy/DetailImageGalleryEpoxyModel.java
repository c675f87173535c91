/*
 * Epoxy model for the product image carousel, extending ImageCarouselModel with a chainable models
 * setter, equality and bind-time checks. models stores the image list through the superclass after
 * onMutation, so that list is the only content state this class adds. addTo registers the model
 * and records the debug snapshot that handlePreBind and handlePostBind verify. Any change made
 * after adding, or during binding, is reported. equals and hashCode rest on the image list and on
 * whether each listener is set.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

public class DetailImageGalleryEpoxyModel extends ImageCarouselModel implements GeneratedModel<ImageCarouselModel.ImageCarouselHolder>, DetailImageGalleryModelBuilder {
  private OnModelBoundListener<DetailImageGalleryEpoxyModel, ImageCarouselModel.ImageCarouselHolder> boundListener;
  private OnModelVisibilityStateChangedListener<DetailImageGalleryEpoxyModel, ImageCarouselModel.ImageCarouselHolder> visibilityListener;

  @Override
  public boolean equals(Object _that) {
    if (_that == this) {
      return true;
    }
    if (!(_that instanceof DetailImageGalleryEpoxyModel)) {
      return false;
    }

    // The superclass decides first, so its own fields must match as well.
    if (!super.equals(_that)) {
      return false;
    }
    DetailImageGalleryEpoxyModel that = (DetailImageGalleryEpoxyModel) _that;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The list is compared with its own equals, so for a standard List equal elements in the same
    // order count as equal. A null list equals only another null list.
    if (getImages() != null ? !getImages().equals(that.getImages()) : that.getImages() != null) {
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
    // With no listeners and a null list, a superclass hash h becomes h times 31 to the fifth, with
    // int overflow wrapping.
    return 31 * _result + (getImages() != null ? getImages().hashCode() : 0);
  }

  @Override
  public void unbind(ImageCarouselModel.ImageCarouselHolder object) {
    super.unbind(object);
  }

  @Override
  protected ImageCarouselModel.ImageCarouselHolder createNewHolder(ViewParent parent) {
    return new ImageCarouselModel.ImageCarouselHolder();
  }

  @Override
  public void handlePostBind(ImageCarouselModel.ImageCarouselHolder object, int position) {
    // The bound listener runs before validation, so a change it makes to the model is reported.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ImageCarouselModel.ImageCarouselHolder object, int position) {
    // Runs before binding to catch changes made since addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DetailImageGalleryEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailImageGalleryEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DetailImageGalleryEpoxyModel models(List<? extends DetailImageModel> models) {
    onMutation();
    super.setImages(models);
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Taken after super.addTo so the snapshot matches the model as added.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public String toString() {
    return "ProductImageGalleryModel_{"
        + "models=" + getImages()
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, ImageCarouselModel.ImageCarouselHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ImageCarouselModel.ImageCarouselHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }
}
