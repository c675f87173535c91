/*
 * An Epoxy list model for a section header made of a title text and a button with a label and a
 * Kotlin click callback. The title setter stores its value as the base model's text, and
 * buttonText and onClick use the matching base setters, each after onMutation. addTo records the
 * state, and handlePreBind and handlePostBind check it around binding. equals and hashCode cover
 * text, button label, callback and whether each listener is present, so a new callback instance
 * alone is enough to make Epoxy rebind the header.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated Epoxy model for {@link TextButtonModel}.
 */
public class OrderDetailSectionHeaderModel_ extends TextButtonModel
        implements com.airbnb.epoxy.GeneratedModel<TextButtonModel.Holder>,
        OrderDetailSectionHeaderModelBuilder {
    /**
     * Invoked from handlePostBind after each bind; equality and hashing see only whether it is
     * set.
     */
    private com.airbnb.epoxy.OnModelBoundListener<OrderDetailSectionHeaderModel_, TextButtonModel.Holder> onModelBoundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailSectionHeaderModel_, TextButtonModel.Holder> onModelVisibilityStateChangedListener;

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int heightVisible,
            int widthVisible, TextButtonModel.Holder holder) {
        // Only forwards to the base class; no listener is involved for raw visibility percentages.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TextButtonModel.Holder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailSectionHeaderModel_, TextButtonModel.Holder> listener = this.onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        // The listener runs before the base class handles the new state.
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public OrderDetailSectionHeaderModel_ title(String title) {
        // The builder's title is stored as the base model's text, which is why equals, hashCode
        // and toString read getText.
        onMutation();
        super.setText(title);
        return this;
    }

    @Override
    public void unbind(TextButtonModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderDetailSectionHeaderModel_)) {
            return false;
        }
        // The base model's equality must hold before the subclass fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        OrderDetailSectionHeaderModel_ that = (OrderDetailSectionHeaderModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
            return false;
        }
        if (getButtonText() != null ? !getButtonText().equals(that.getButtonText()) : that.getButtonText() != null) {
            return false;
        }
        // The callback is compared with its own equals; a lambda recreated on each build normally
        // differs by identity and forces a rebind.
        if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() of 1 and every listener and field null, the seven
        // steps give 31^7, which wraps around int to 1742810335.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getButtonText() != null ? getButtonText().hashCode() : 0);
        result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
        return result;
    }

    @Override
    public OrderDetailSectionHeaderModel_ buttonText(String buttonText) {
        // onMutation precedes the write so a change after the model was added is seen first.
        onMutation();
        super.setButtonText(buttonText);
        return this;
    }

    @Override
    public String toString() {
        // The callback is left out; only the title text and button label are printed.
        return "OrderDetailSectionHeaderModel_{title=" + getText() + ", buttonText=" + getButtonText() + "}"
                + super.toString();
    }

    @Override
    public OrderDetailSectionHeaderModel_ onClick(Function0<Unit> onClick) {
        // Same mutation-then-write order as the other setters.
        onMutation();
        super.setOnClick(onClick);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Registers with the controller first, then records the state the bind checks compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    protected TextButtonModel.Holder createNewHolder(ViewParent parent) {
        // Returns an empty holder and ignores parent; Epoxy attaches the view to it later.
        return new TextButtonModel.Holder();
    }

    @Override
    public void handlePostBind(TextButtonModel.Holder holder, int position) {
        com.airbnb.epoxy.OnModelBoundListener<OrderDetailSectionHeaderModel_, TextButtonModel.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Runs after the listener, so a mutation inside the listener is reported with the
        // bind-time message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, TextButtonModel.Holder holder,
            int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderDetailSectionHeaderModel_ id(long id) {
        // Both id overloads only narrow the return type so chaining keeps this class.
        super.id(id);
        return this;
    }

    @Override
    public OrderDetailSectionHeaderModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }
}
