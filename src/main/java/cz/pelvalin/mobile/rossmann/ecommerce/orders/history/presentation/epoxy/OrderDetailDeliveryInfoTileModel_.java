/*
 * An Epoxy list model for a delivery tile that shows a title, a note and an Address2 value. Title
 * and note go through the base model's setters, and address writes the inherited address field
 * directly; each setter calls onMutation first. After addTo records the state, handlePreBind and
 * handlePostBind check it has not changed around binding. equals and hashCode cover title, note,
 * address and whether each listener is present, so any of these changing causes Epoxy to rebind
 * the tile.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import android.view.ViewParent;

import user.profile.Address2;

/**
 * Generated Epoxy model for {@link OrderDetailDeliveryInfoTileModel}.
 */
public class OrderDetailDeliveryInfoTileModel_ extends OrderDetailDeliveryInfoTileModel
        implements com.airbnb.epoxy.GeneratedModel<OrderDetailDeliveryInfoTileModel.Holder>,
        OrderDetailDeliveryInfoTileModelBuilder {
    /**
     * Called after each bind by handlePostBind; only whether it is null affects equality and
     * hashing.
     */
    private com.airbnb.epoxy.OnModelBoundListener<OrderDetailDeliveryInfoTileModel_, OrderDetailDeliveryInfoTileModel.Holder> onModelBoundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailDeliveryInfoTileModel_, OrderDetailDeliveryInfoTileModel.Holder> onModelVisibilityStateChangedListener;

    @Override
    public OrderDetailDeliveryInfoTileModel_ note(String userComment) {
        onMutation();
        super.setNote(userComment);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderDetailDeliveryInfoTileModel_)) {
            return false;
        }
        // Fields held by OrderDetailDeliveryInfoTileModel itself are compared first by the base
        // equals.
        if (!super.equals(o)) {
            return false;
        }
        OrderDetailDeliveryInfoTileModel_ that = (OrderDetailDeliveryInfoTileModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // Both null counts as equal; null and an empty title do not.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getNote() != null ? !getNote().equals(that.getNote())
                : that.getNote() != null) {
            return false;
        }
        // The address is read from the field rather than a getter and compared with Address2's own
        // equals, so equality of addresses depends on that class.
        Address2 address = this.address;
        Address2 otherAddress = that.address;
        if (address != null ? !address.equals(otherAddress) : otherAddress != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() of 1 and every listener and field null, the seven
        // steps give 31^7 = 27512614111, which wraps around int to 1742810335; the wrap is
        // harmless for hashing.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // listener slot that this model never sets
        result = 31 * result + 0;
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getNote() != null ? getNote().hashCode() : 0);
        Address2 address = this.address;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public OrderDetailDeliveryInfoTileModel_ address(Address2 address) {
        // The mutation check runs before the field is replaced; the Address2 reference is stored
        // as given.
        onMutation();
        this.address = address;
        return this;
    }

    @Override
    protected OrderDetailDeliveryInfoTileModel.Holder createNewHolder(ViewParent parent) {
        // Creates an empty holder and ignores parent; its views are attached later by Epoxy.
        return new OrderDetailDeliveryInfoTileModel.Holder();
    }

    @Override
    public void handlePostBind(OrderDetailDeliveryInfoTileModel.Holder holder, int position) {
        com.airbnb.epoxy.OnModelBoundListener<OrderDetailDeliveryInfoTileModel_, OrderDetailDeliveryInfoTileModel.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Checked after the listener, so a change made inside the listener is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder,
            OrderDetailDeliveryInfoTileModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // Null values print as the text null; the address uses Address2's toString.
        return "OrderDetailDeliveryInfoTileModel_{title=" + getTitle() + ", userComment=" + getNote()
                + ", address=" + address + "}" + super.toString();
    }

    /**
     * Overridden only to keep the concrete return type for chaining.
     */
    @Override
    public OrderDetailDeliveryInfoTileModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Registration comes first, then the state is recorded for the later bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public OrderDetailDeliveryInfoTileModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int heightVisible,
            int widthVisible, OrderDetailDeliveryInfoTileModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OrderDetailDeliveryInfoTileModel.Holder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<OrderDetailDeliveryInfoTileModel_, OrderDetailDeliveryInfoTileModel.Holder> listener = this.onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        // The listener is notified before the base class handles the state.
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public OrderDetailDeliveryInfoTileModel_ title(String title) {
        // Title is written through setTitle after onMutation, the same order every setter here
        // follows.
        onMutation();
        super.setTitle(title);
        return this;
    }

    @Override
    public void unbind(OrderDetailDeliveryInfoTileModel.Holder holder) {
        super.unbind(holder);
    }
}
