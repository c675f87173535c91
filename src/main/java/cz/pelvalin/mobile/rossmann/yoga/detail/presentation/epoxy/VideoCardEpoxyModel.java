/*
 * Builds a chainable list model for one video card on the yoga detail screen. Each setter first
 * calls onMutation, then stores its value on the VideoTextItem base and returns the same instance,
 * so calls can be chained before the model is added. addTo records the model's hash with debug
 * validation. handlePreBind and handlePostBind then check that the hash has not changed, which is
 * why every card field is folded into equals and hashCode. Bind and visibility events go to
 * optional listeners held in two fields before the base class handles them.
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

public class VideoCardEpoxyModel extends VideoTextItem
        implements GeneratedModel<VideoTextItem.VideoTextHolder>, YogaDetailBuilder {
    /**
     * Called by handlePostBind after the holder is bound; equals and hashCode look only at whether
     * it is null, not at which listener it is.
     */
    private OnModelBoundListener<VideoCardEpoxyModel, VideoTextItem.VideoTextHolder> onBindListener_epoxyGeneratedModel;
    /**
     * Notified by onVisibilityStateChanged before the base class; like the bind listener, it
     * counts in equality only by being null or not.
     */
    private OnModelVisibilityStateChangedListener<VideoCardEpoxyModel, VideoTextItem.VideoTextHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, VideoTextItem.VideoTextHolder videoTextHolder, int position) {
        // Runs before the holder is filled. If a setter changed a field after addTo, the current
        // hash differs from the one recorded then, and Epoxy's debug validation reports this
        // message with the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public VideoCardEpoxyModel id(long id) {
        // Returns this typed as the card model, so chained calls keep access to the card setters
        // that follow.
        super.id(id);
        return this;
    }

    @Override
    public VideoCardEpoxyModel setId(CharSequence id) {
        // Uses the CharSequence form of id, which turns the text into the model's numeric id, so
        // equal strings give the same id.
        super.id(id);
        return this;
    }

    @Override
    public VideoCardEpoxyModel onVideoClick(Function1<? super String, Unit> onVideoClick) {
        // onMutation runs before the field changes, so a change to a model that is already added
        // is caught while the old value is still in place.
        onMutation();
        // The callback receives a String. equals compares it by equals, so for a lambda a new
        // instance on each build makes otherwise equal models unequal.
        this.onVideoClick = onVideoClick;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, VideoTextItem.VideoTextHolder videoTextHolder) {
        // Percentage changes go straight to the base; no listener is consulted here.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, videoTextHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VideoTextItem.VideoTextHolder videoTextHolder) {
        OnModelVisibilityStateChangedListener<VideoCardEpoxyModel, VideoTextItem.VideoTextHolder> listener = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            // The optional listener sees the state first, then the base class gets it.
            listener.onVisibilityStateChanged(this, videoTextHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, videoTextHolder);
    }

    @Override
    public VideoCardEpoxyModel textColor(String textColor) {
        onMutation();
        // The colours are stored through the base setters rather than fields, and equals, hashCode
        // and toString read them back through the getters.
        super.setTextColor(textColor);
        return this;
    }

    @Override
    public VideoCardEpoxyModel backgroundColor(String backgroundColor) {
        onMutation();
        super.setBackgroundColor(backgroundColor);
        return this;
    }

    @Override
    public VideoCardEpoxyModel title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public void unbind(VideoTextItem.VideoTextHolder videoTextHolder) {
        super.unbind(videoTextHolder);
    }

    @Override
    public VideoCardEpoxyModel thumbnailUrl(String thumbnailUrl) {
        onMutation();
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VideoCardEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        VideoCardEpoxyModel videoCardModel = (VideoCardEpoxyModel) o;

        // Both sides must have a listener or both must lack one; two different non-null listeners
        // still count as equal.
        if (this.onBindListener_epoxyGeneratedModel == null != (videoCardModel.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (this.onVisibilityStateChangedListener_epoxyGeneratedModel == null != (videoCardModel.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Each text field is compared null-safely: two nulls match, a null and a value do not.
        if (this.videoId == null ? videoCardModel.videoId != null : !this.videoId.equals(videoCardModel.videoId)) {
            return false;
        }
        if (this.thumbnailUrl == null ? videoCardModel.thumbnailUrl != null : !this.thumbnailUrl.equals(videoCardModel.thumbnailUrl)) {
            return false;
        }
        if (this.title == null ? videoCardModel.title != null : !this.title.equals(videoCardModel.title)) {
            return false;
        }
        if (this.description == null ? videoCardModel.description != null : !this.description.equals(videoCardModel.description)) {
            return false;
        }
        if (getBackgroundColor() == null ? videoCardModel.getBackgroundColor() != null : !getBackgroundColor().equals(videoCardModel.getBackgroundColor())) {
            return false;
        }
        if (getTextColor() == null ? videoCardModel.getTextColor() != null : !getTextColor().equals(videoCardModel.getTextColor())) {
            return false;
        }
        // equals and hashCode include onVideoClick, but toString leaves it out.
        return this.onVideoClick == null ? videoCardModel.onVideoClick == null : this.onVideoClick.equals(videoCardModel.onVideoClick);
    }

    @Override
    public int hashCode() {
        // The literal 0 terms keep fixed slots in the chain. With base hash h and both listeners
        // null, this part equals h times 31 to the fifth. The int products wrap on overflow, which
        // hashing tolerates.
        int hashCode = ((((super.hashCode() * 31 + (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + 0) * 31 + (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31 + 0) * 31;
        int hashCode2 = (hashCode + (this.videoId != null ? this.videoId.hashCode() : 0)) * 31;
        int hashCode3 = (hashCode2 + (this.thumbnailUrl != null ? this.thumbnailUrl.hashCode() : 0)) * 31;
        int hashCode4 = (hashCode3 + (this.title != null ? this.title.hashCode() : 0)) * 31;
        int hashCode5 = ((((hashCode4 + (this.description != null ? this.description.hashCode() : 0)) * 31) + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0)) * 31 + (getTextColor() != null ? getTextColor().hashCode() : 0)) * 31;
        // This value is what addTo records and the bind checks compare, so a change to any field
        // listed here after adding trips validation.
        return hashCode5 + (this.onVideoClick != null ? this.onVideoClick.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the card fields, then appends the base class's own text.
        return "VideoCardModel_{videoId=" + this.videoId + ", thumbnailUrl=" + this.thumbnailUrl + ", title=" + this.title + ", description=" + this.description + ", backgroundColor=" + getBackgroundColor() + ", textColor=" + getTextColor() + '}' + super.toString();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The base add runs first; addWithDebugValidation then records the current hash as the
        // baseline for both bind checks.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public VideoCardEpoxyModel description(String description) {
        onMutation();
        this.description = description;
        return this;
    }

    @Override
    protected VideoTextItem.VideoTextHolder createNewHolder(ViewParent viewParent) {
        // A new, empty holder each time; the view parent is not used.
        return new VideoTextItem.VideoTextHolder();
    }

    @Override
    public VideoCardEpoxyModel videoId(String videoId) {
        onMutation();
        this.videoId = videoId;
        return this;
    }

    @Override
    public void handlePostBind(VideoTextItem.VideoTextHolder videoTextHolder, int position) {
        OnModelBoundListener<VideoCardEpoxyModel, VideoTextItem.VideoTextHolder> listener = this.onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener runs before the check, so a listener that changes the model during bind
            // is caught by the check that follows.
            listener.onModelBound(this, videoTextHolder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
