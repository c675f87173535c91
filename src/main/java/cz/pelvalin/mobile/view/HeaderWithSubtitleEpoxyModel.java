/*
 * Builds a list model for a header with a title, a subtitle and a flag for space above it, stored
 * on the TitleSubtitleModel base. Each setter calls onMutation, updates the base and returns this
 * for chaining. addTo records the hash with debug validation, and handlePreBind and handlePostBind
 * compare against it, so all three values are folded into equals and hashCode. Optional bind and
 * visibility listeners run before the base class for each event.
 */
package cz.pelvalin.mobile.view;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class HeaderWithSubtitleEpoxyModel extends TitleSubtitleModel
        implements GeneratedModel<TitleSubtitleModel.Holder>, HeaderWithSubtitleModelBuilder {
    /**
     * Called by handlePostBind; only whether it is null affects equality and hash.
     */
    private OnModelBoundListener<HeaderWithSubtitleEpoxyModel, TitleSubtitleModel.Holder> boundListener;
    /**
     * Notified before the base class on visibility state changes; only whether it is null affects
     * equality and hash.
     */
    private OnModelVisibilityStateChangedListener<HeaderWithSubtitleEpoxyModel, TitleSubtitleModel.Holder> visibilityStateChangedListener;

    @Override
    public HeaderWithSubtitleEpoxyModel setTitle(String title) {
        onMutation();
        // onMutation comes first, so a model that is already added is rejected before the title
        // changes.
        super.updateTitle(title);
        return this;
    }

    @Override
    public void unbind(TitleSubtitleModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeaderWithSubtitleEpoxyModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HeaderWithSubtitleEpoxyModel headerModel = (HeaderWithSubtitleEpoxyModel) obj;
        // Listener presence must match; the listener instances themselves are not compared.
        if ((this.boundListener == null) != (headerModel.boundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (headerModel.visibilityStateChangedListener == null)) {
            return false;
        }
        // Null-safe comparison: two null titles match, a null and a value do not.
        if (getTitle() == null ? headerModel.getTitle() != null : !getTitle().equals(headerModel.getTitle())) {
            return false;
        }
        if (getSubtitle() == null ? headerModel.getSubtitle() != null : !getSubtitle().equals(headerModel.getSubtitle())) {
            return false;
        }
        // The flag is a primitive, so == is enough.
        return getShowTopSpace() == headerModel.getShowTopSpace();
    }

    @Override
    public int hashCode() {
        // The flag adds 1 when true and 0 when false. With base hash h and everything else null or
        // 0, turning the flag on raises the result from h times 31 to the seventh by exactly 1.
        return ((((((super.hashCode() * 31 + (this.boundListener != null ? 1 : 0)) * 31 + 0) * 31 + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31 + 0) * 31
                + (getTitle() != null ? getTitle().hashCode() : 0)) * 31 + (getSubtitle() != null ? getSubtitle().hashCode() : 0)) * 31
                + (getShowTopSpace() ? 1 : 0);
    }

    @Override
    protected TitleSubtitleModel.Holder createNewHolder(ViewParent viewParent) {
        // A new holder per call; the view parent is not used.
        return new TitleSubtitleModel.Holder();
    }

    @Override
    public void handlePostBind(TitleSubtitleModel.Holder holder, int position) {
        OnModelBoundListener<HeaderWithSubtitleEpoxyModel, TitleSubtitleModel.Holder> listener = this.boundListener;
        if (listener != null) {
            // The listener runs before the check, so a change it makes to the model during bind
            // fails validation.
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TitleSubtitleModel.Holder holder, int position) {
        // Reports a setter call made between addTo and binding, found because the hash differs
        // from the one recorded.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // Lists the three header values, then appends the base class's own text.
        return "HeaderWithSubtitleModel_{title=" + getTitle() + ", subtitle=" + getSubtitle() + ", showTopSpace=" + getShowTopSpace() + "}"
                + super.toString();
    }

    @Override
    public HeaderWithSubtitleEpoxyModel id(long id) {
        // Returns this with the header type, so setters can follow in the chain.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The base add happens first; addWithDebugValidation then records the hash used by both
        // bind checks.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public HeaderWithSubtitleEpoxyModel setId(CharSequence id) {
        // The CharSequence form of id maps equal strings to the same numeric id.
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TitleSubtitleModel.Holder holder) {
        // Forwards directly to the base; no listener is involved for percentage changes.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TitleSubtitleModel.Holder holder) {
        OnModelVisibilityStateChangedListener<HeaderWithSubtitleEpoxyModel, TitleSubtitleModel.Holder> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            // The optional listener sees the state before the base class.
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public HeaderWithSubtitleEpoxyModel setShowTopSpace(boolean showTopSpace) {
        onMutation();
        // Stored through the base updater and read back by getShowTopSpace in equals, hashCode and
        // toString.
        super.updateShowTopSpace(showTopSpace);
        return this;
    }

    @Override
    public HeaderWithSubtitleEpoxyModel setSubtitle(String subtitle) {
        onMutation();
        // onMutation guards the change, then the base stores the subtitle; null is allowed and
        // hashes to 0.
        super.updateSubtitle(subtitle);
        return this;
    }
}
