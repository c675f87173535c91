/*
 * Lets an Epoxy controller show a full-width image whose only data is its URL string. The url
 * setter calls onMutation() before writing. equals, hashCode and toString all include the URL, so
 * the checks in handlePreBind and handlePostBind detect a URL changed after the model was added.
 * Bind and visibility events go to the optional listeners first, then to the parent.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated Epoxy model for {@link FullWidthImageModel}.
 */
public class FullWidthImageEpoxyModel extends FullWidthImageModel
    implements
        GeneratedModel<FullWidthImageModel.FullWidthImageHolder>,
        FullWidthImageBuilder {
  /**
   * Bound listener called in handlePostBind. equals and hashCode only count whether it is set.
   */
  private OnModelBoundListener<FullWidthImageEpoxyModel, FullWidthImageHolder> clickListener;
  private OnModelVisibilityStateChangedListener<FullWidthImageEpoxyModel, FullWidthImageHolder> visibilityChangedListener;

  /**
   * The listener runs before the check, so changing the model inside it fails the "during the bind
   * call" check.
   */
  @Override
  public void handlePostBind(FullWidthImageHolder object, int position) {
    if (clickListener != null) {
      clickListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelBuilder, FullWidthImageHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FullWidthImageEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @SuppressWarnings("MixedMutabilityReturnType")
  public FullWidthImageEpoxyModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * A null URL is accepted. Two models with null URLs compare equal, and a null URL adds 0 to the
   * hash.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  public FullWidthImageEpoxyModel url(String url) {
    onMutation();
    this.url = url;
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec,
      FullWidthImageHolder object) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, FullWidthImageHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(FullWidthImageHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    if (!(o instanceof FullWidthImageEpoxyModel)) return false;
    if (!super.equals(o)) return false;

    FullWidthImageEpoxyModel that = (FullWidthImageEpoxyModel) o;

    if (clickListener == null != (that.clickListener == null)) {
      return false;
    }
    if (visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (url != null ? !url.equals(that.url) : that.url != null) {
      return false;
    }
    return true;
  }

  /**
   * With a super hash of 0, no listeners and url "a", every step stays 0 until the last, which
   * gives 31*0 + 97 = 97. A null URL gives 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (url != null ? url.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FullWidthImageModel_{"
        + "url="
        + url
        + "}"
        + super.toString();
  }

  /**
   * The parent view is ignored, and a new holder is returned on every call.
   */
  @Override
  protected FullWidthImageHolder createNewHolder(ViewParent parent) {
    return new FullWidthImageHolder();
  }

  /**
   * The model is added first, then registered for the debug state checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
