/*
 * Epoxy model for a loading row, built on LoadingModel and its LoadingHolder. Equality and hashing
 * cover the parent state, the loading flag and whether each listener is set. Epoxy uses them to
 * diff rows and, under debug validation, to spot a model changed after it was added. The bind
 * hooks run the bound listener first and then recheck that state, and addTo registers the model
 * before that check can apply.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ContinuationModel extends LoadingModel implements GeneratedModel<LoadingModel.LoadingHolder> {

    private OnModelBoundListener<ContinuationModel, LoadingHolder> boundListener;
    private OnModelVisibilityStateChangedListener<ContinuationModel, LoadingHolder> visibilityStateListener;

    /**
     * Listeners count only as present or absent, so two models with different non-null listeners
     * still compare equal. The loading flag is the only own value that must match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ContinuationModel)) return false;
        if (!super.equals(o)) return false;
        ContinuationModel that = (ContinuationModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if (getLoading() != that.getLoading()) return false;
        return true;
    }

    /**
     * Mirrors equals. Each listener and the loading flag add 1 or 0, so models that are equal by
     * equals hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (getLoading() ? 1 : 0);
        return result;
    }

    @Override
    protected LoadingHolder createNewHolder(ViewParent parent) {
        return new LoadingHolder();
    }

    /**
     * The bound listener runs before the check, so a listener that changes the model during bind
     * is reported with the message naming the bind call.
     */
    @Override
    public void handlePostBind(LoadingHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LoadingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ContinuationModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the Epoxy id from the given text through the CharSequence overload of id, which hashes
     * it to a long. Nothing else is stored.
     */
    public ContinuationModel setDescription(CharSequence description) {
        super.id(description);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LoadingHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "ContinuationModel_{" +
                "progressVisible=" + getLoading() +
                "}" + super.toString();
    }

    @Override
    public void unbind(LoadingHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

}
