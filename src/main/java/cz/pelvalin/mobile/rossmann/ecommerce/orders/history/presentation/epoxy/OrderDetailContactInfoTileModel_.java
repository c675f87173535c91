/*
 * An Epoxy list model for a tile that shows an email address and a phone number, both strings
 * stored through the base model's setters. The email and phone setters call onMutation before
 * writing, and addTo records the state that handlePreBind and handlePostBind validate around
 * binding. equals and hashCode compare the two strings and whether each listener is present, so
 * changing either value makes Epoxy rebind the tile. toString prints both values for debugging.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

/**
 * Generated Epoxy model for {@link OrderContactModel}.
 */
public class OrderDetailContactInfoTileModel_ extends OrderContactModel
        implements com.airbnb.epoxy.GeneratedModel<OrderContactModel.Holder>,
        OrderDetailContactInfoTileModelBuilder {
    /**
     * Invoked after each bind from handlePostBind; only its null-ness counts in equals and
     * hashCode.
     */
    private com.airbnb.epoxy.OnModelBoundListener<OrderDetailContactInfoTileModel_, OrderContactModel.Holder> onModelBoundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailContactInfoTileModel_, OrderContactModel.Holder> onModelVisibilityStateChangedListener;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderDetailContactInfoTileModel_)) {
            return false;
        }
        // The base model's equality is checked first, so fields held by OrderContactModel must
        // also match.
        if (!super.equals(o)) {
            return false;
        }
        OrderDetailContactInfoTileModel_ that = (OrderDetailContactInfoTileModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // Null-safe comparison: two null emails are equal, but null and "" are not.
        if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
            return false;
        }
        if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() of 1, no listeners, email "a" (hash 97) and a null
        // phone, the steps give 923521, then 28629248, then 887506688.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
        result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
        return result;
    }

    @Override
    protected OrderContactModel.Holder createNewHolder(ViewParent parent) {
        // Returns an empty holder without using parent; Epoxy attaches the inflated view to it
        // afterwards.
        return new OrderContactModel.Holder();
    }

    @Override
    public OrderDetailContactInfoTileModel_ email(String email) {
        // onMutation comes before setEmail, so a change after the model was added is seen before
        // the value is stored.
        onMutation();
        super.setEmail(email);
        return this;
    }

    @Override
    public void handlePostBind(OrderContactModel.Holder holder, int position) {
        com.airbnb.epoxy.OnModelBoundListener<OrderDetailContactInfoTileModel_, OrderContactModel.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Validation runs after the listener, so a listener that mutates the model fails with the
        // bind-time message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder,
            OrderContactModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overridden only to return this concrete type, keeping chained calls typed.
     */
    @Override
    public OrderDetailContactInfoTileModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        // A null email or phone is printed as the text null.
        return "OrderDetailContactInfoTileModel_{email=" + getEmail() + ", phone=" + getPhone() + "}"
                + super.toString();
    }

    @Override
    public OrderDetailContactInfoTileModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // Order matters: the model joins the controller first, then its state is recorded for the
        // bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int heightVisible,
            int widthVisible, OrderContactModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OrderContactModel.Holder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailContactInfoTileModel_, OrderContactModel.Holder> listener = this.onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        // The listener sees the state before the base class acts on it.
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public OrderDetailContactInfoTileModel_ phone(String phone) {
        // Same mutation-then-write order as email.
        onMutation();
        super.setPhone(phone);
        return this;
    }

    @Override
    public void unbind(OrderContactModel.Holder holder) {
        super.unbind(holder);
    }
}
