/*
 * Lets an Epoxy controller show a small video card built from a video id, a thumbnail URL, a
 * title, background and text colours given as strings, and a click callback that receives a
 * String. Each setter calls onMutation() before writing. The title, thumbnail URL, video id and
 * callback go straight to fields, while the two colours go through the parent's setters. equals
 * and hashCode cover these same values, reading the colours through getters, so the pre-bind and
 * post-bind checks detect changes made after the model was added. Bind and visibility events go to
 * the optional listeners and then to the parent.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated Epoxy model for {@link VideoCardItem}.
 */
public class SmallVideoCardEpoxyModel extends VideoCardItem
    implements GeneratedModel<VideoCardItem.VideoCardHolder> {

  /**
   * Bound listener called in handlePostBind. equals and hashCode only look at whether it is set.
   */
  private OnModelBoundListener<SmallVideoCardEpoxyModel, VideoCardItem.VideoCardHolder> clickListener;
  private OnModelVisibilityStateChangedListener<SmallVideoCardEpoxyModel, VideoCardItem.VideoCardHolder> visibilityChangedListener;

  @SuppressWarnings("MixedMutabilityReturnType")
  public SmallVideoCardEpoxyModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * The callback receives a String and is compared with its own equals. A different instance whose
   * type does not override equals makes the models unequal.
   */
  public SmallVideoCardEpoxyModel onVideoClick(Function1<? super String, Unit> onVideoClick) {
    onMutation();
    this.onVideoClick = onVideoClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec,
      VideoCardHolder object) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, VideoCardHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  /**
   * The colour is stored through the parent's setter and read back with getTextColor() in equals,
   * hashCode and toString.
   */
  public SmallVideoCardEpoxyModel textColor(String textColor) {
    onMutation();
    super.setTextColor(textColor);
    return this;
  }

  public SmallVideoCardEpoxyModel thumbnailUrl(String thumbnailUrl) {
    onMutation();
    this.thumbnailUrl = thumbnailUrl;
    return this;
  }

  public SmallVideoCardEpoxyModel title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void unbind(VideoCardHolder holder) {
    super.unbind(holder);
  }

  /**
   * A null video id is accepted. Two models with null ids compare equal on this field.
   */
  public SmallVideoCardEpoxyModel videoId(String videoId) {
    onMutation();
    this.videoId = videoId;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    if (!(o instanceof SmallVideoCardEpoxyModel)) return false;
    if (!super.equals(o)) return false;

    SmallVideoCardEpoxyModel that = (SmallVideoCardEpoxyModel) o;

    if (clickListener == null != (that.clickListener == null)) {
      return false;
    }
    if (visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (videoId != null ? !videoId.equals(that.videoId) : that.videoId != null) {
      return false;
    }
    if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // Both colours are read through getters because the parent keeps them, and String.equals
    // compares their contents.
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    if (getTextColor() != null ? !getTextColor().equals(that.getTextColor()) : that.getTextColor() != null) {
      return false;
    }
    if (onVideoClick != null ? !onVideoClick.equals(that.onVideoClick) : that.onVideoClick != null) {
      return false;
    }
    return true;
  }

  /**
   * With a super hash of 0, no listeners, videoId "ab" (hash 3105) and everything else null, the
   * last five steps give 96255, 2983905 and 92501055. The next step, 2867532705, wraps to
   * -1427434591, and the final step gives -1300799361.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (videoId != null ? videoId.hashCode() : 0);
    result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    result = 31 * result + (getTextColor() != null ? getTextColor().hashCode() : 0);
    result = 31 * result + (onVideoClick != null ? onVideoClick.hashCode() : 0);
    return result;
  }

  /**
   * The click callback is left out, and only the data fields and the parent's text are printed.
   */
  @Override
  public String toString() {
    return "SmallVideoCardModel_{"
        + "videoId="
        + videoId
        + ", thumbnailUrl="
        + thumbnailUrl
        + ", title="
        + title
        + ", backgroundColor="
        + getBackgroundColor()
        + ", textColor="
        + getTextColor()
        + "}"
        + super.toString();
  }

  /**
   * The controller add comes first, then addWithDebugValidation registers the model for the state
   * checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Stored through the parent's setter and read back with getBackgroundColor().
   */
  public SmallVideoCardEpoxyModel backgroundColor(String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  /**
   * The parent view is ignored, and every call returns a new holder.
   */
  @Override
  protected VideoCardHolder createNewHolder(ViewParent parent) {
    return new VideoCardHolder();
  }

  /**
   * The listener runs before the check, so a listener that changes this model fails the "during
   * the bind call" check.
   */
  @Override
  public void handlePostBind(VideoCardHolder object, int position) {
    if (clickListener != null) {
      clickListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches any setter called between addTo and binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder modelBuilder, VideoCardHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Overridden only to return this subtype, so chained calls keep the concrete type.
   */
  @Override
  public SmallVideoCardEpoxyModel id(long id) {
    super.id(id);
    return this;
  }
}
