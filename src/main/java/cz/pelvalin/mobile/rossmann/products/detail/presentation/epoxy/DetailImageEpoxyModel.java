/*
 * Adapts an image row to Epoxy by extending DetailImageModel with chainable setters for the URL,
 * the image index and a click callback. Each setter calls onMutation before writing, and the index
 * goes through setPosition and is read back with getPosition. addTo registers the model and
 * records state for the pre-bind and post-bind checks. Unlike the optional listeners, the click
 * callback takes part in equals and hashCode through its own equals and hashCode.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;

public class DetailImageEpoxyModel extends DetailImageModel implements GeneratedModel<DetailImageModel.ImageHolder> {
  private OnModelVisibilityStateChangedListener<DetailImageEpoxyModel, DetailImageModel.ImageHolder> visibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Optional callback run by handlePostBind with this model, the holder and the position, before
   * the post-bind validation.
   */
  private OnModelBoundListener<DetailImageEpoxyModel, DetailImageModel.ImageHolder> boundListener;

  @Override
  public void handlePostBind(DetailImageModel.ImageHolder object, int position) {
    // The bound listener runs before validateStateHasNotChangedSinceAdded, so anything it changes
    // is already in place when that check gets this position.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DetailImageModel.ImageHolder object, int position) {
    // Raises an error with this message when url, index or onClickListener was called after the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DetailImageModel.ImageHolder object) {
    super.unbind(object);
  }

  @Override
  protected DetailImageModel.ImageHolder createNewHolder(ViewParent parent) {
    // Each view holder gets a fresh ImageHolder; Epoxy then fills it from the inflated view.
    return new DetailImageModel.ImageHolder();
  }

  public DetailImageEpoxyModel url(String url) {
    onMutation();
    this.url = url;
    return this;
  }

  /**
   * Stored with setPosition, the same value equals and hashCode read through getPosition; for
   * example, index(2) makes getPosition return 2 unless something else sets the position.
   */
  public DetailImageEpoxyModel index(int index) {
    onMutation();
    super.setPosition(index);
    return this;
  }

  /**
   * The callback is compared with equals rather than by presence, so passing a new lambda instance
   * can make the model unequal to its predecessor and cause a rebind.
   */
  public DetailImageEpoxyModel onClickListener(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public DetailImageEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public DetailImageEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DetailImageModel.ImageHolder view) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
      DetailImageModel.ImageHolder view) {
    super.onVisibilityChanged(heightFraction, widthFraction, visibleHeight, visibleWidth, view);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // The model must be registered before its state is recorded; reversing the two calls would
    // record state for a model the controller does not yet hold.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailImageEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailImageEpoxyModel that = (DetailImageEpoxyModel) o;
    // Listeners are compared by presence only.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (url != null ? !url.equals(that.url) : that.url != null) {
      return false;
    }
    // The index is compared as a plain int, so moving the same URL to another index counts as a
    // change.
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Terms follow the order of the equals checks; getPosition adds its raw value, and a null url
    // or onClick adds 0.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + getPosition();
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailImageModel_{url=" + url + ", index=" + getPosition() + "}" + super.toString();
  }
}
