/*
 * An Epoxy list model for a clickable button that carries one Kotlin click callback, kept in the
 * inherited onButtonClick field. Callers chain id and onClick, then add the model to an
 * EpoxyController. addTo records the added state. handlePreBind and handlePostBind later check
 * that nothing changed between adding and binding, or during the bind itself. equals and hashCode
 * cover the callback and whether each listener is present, so a changed callback makes Epoxy's
 * diff treat the row as changed.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated Epoxy model for {@link ClickableButtonModel}.
 */
public class InvoiceButtonModel_ extends ClickableButtonModel
        implements com.airbnb.epoxy.GeneratedModel<ClickableButtonModel.Holder>, InvoiceButtonModelBuilder {
    /**
     * Invoked by handlePostBind with this model, the holder and the adapter position; equals and
     * hashCode look only at whether it is null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<InvoiceButtonModel_, ClickableButtonModel.Holder> onModelBoundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<InvoiceButtonModel_, ClickableButtonModel.Holder> onModelVisibilityStateChangedListener;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test accepts only this type or subclasses, so a plain
        // ClickableButtonModel never equals this model, even with the same callback.
        if (!(o instanceof InvoiceButtonModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InvoiceButtonModel_ that = (InvoiceButtonModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        Function0<Unit> onClick = this.onButtonClick;
        Function0<Unit> otherOnClick = that.onButtonClick;
        // A lambda created anew on each build normally compares by identity, so two models that
        // differ only in a fresh callback come out unequal and the row is rebound.
        if (onClick != null ? !onClick.equals(otherOnClick) : otherOnClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: if super.hashCode() is 1, both listeners are null and the callback is
        // null, the five steps give 31^5 = 28629151; larger results wrap around int silently,
        // which is harmless for hashing.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        Function0<Unit> onClick = this.onButtonClick;
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        return result;
    }

    @Override
    protected ClickableButtonModel.Holder createNewHolder(ViewParent parent) {
        return new ClickableButtonModel.Holder();
    }

    @Override
    public void handlePostBind(ClickableButtonModel.Holder holder, int position) {
        com.airbnb.epoxy.OnModelBoundListener<InvoiceButtonModel_, ClickableButtonModel.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a listener that changes the model during binding is reported
        // with the bind-time message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, ClickableButtonModel.Holder holder,
            int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep this model's type.
     */
    @Override
    public InvoiceButtonModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public InvoiceButtonModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public InvoiceButtonModel_ onClick(Function0<Unit> onClick) {
        // onMutation runs before the write so the base model sees every change made after the
        // model was added.
        onMutation();
        this.onButtonClick = onClick;
        return this;
    }

    @Override
    public String toString() {
        // Prints no fields of its own, so the callback never shows up here.
        return "InvoiceButtonModel_{}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int heightVisible,
            int widthVisible, ClickableButtonModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Registers with the controller first, then records the state that the pre-bind and
        // post-bind checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ClickableButtonModel.Holder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<InvoiceButtonModel_, ClickableButtonModel.Holder> listener = this.onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        // The listener is told before the base class handles the new visibility state.
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(ClickableButtonModel.Holder holder) {
        super.unbind(holder);
    }
}
