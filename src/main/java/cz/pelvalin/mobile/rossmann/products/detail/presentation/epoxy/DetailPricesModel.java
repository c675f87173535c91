/*
 * Epoxy model for a price block on a product detail screen, layered on CommonPriceModel and its
 * PriceHolder. Controller code chains the setters to fill the title resource, discount price,
 * percent, unit text, common price text and price type, then adds the model with addTo. Each
 * setter calls onMutation before writing, so Epoxy can reject changes to a model that already
 * belongs to a controller. addTo records a hash of the state, and the pre- and post-bind hooks
 * recompute it, so a change after adding or during binding fails when the controller has debug
 * validation enabled.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import cz.pelvalin.mobile.rossmann.products.model.PriceType;

public class DetailPricesModel extends CommonPriceModel implements GeneratedModel<CommonPriceModel.PriceHolder> {
    /**
     * Optional callback run after each bind; equals and hashCode only see whether it is present,
     * not which listener it is.
     */
    private OnModelBoundListener<DetailPricesModel, CommonPriceModel.PriceHolder> boundListener2;
    private OnModelVisibilityStateChangedListener<DetailPricesModel, CommonPriceModel.PriceHolder> visibilityListener;
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public DetailPricesModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Not an override, since this class names no builder interface; it forwards to the
     * CharSequence overload of id().
     */
    public DetailPricesModel setIdCharSequence(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public DetailPricesModel setLabelRes(Integer labelRes) {
        // In every setter the guard runs before the field changes, so a model already added to a
        // controller is rejected before its state is altered.
        onMutation();
        super.setTitleResId(labelRes);
        return this;
    }

    public DetailPricesModel setPriceText(String discountPrice) {
        onMutation();
        super.setDiscountPrice(discountPrice);
        return this;
    }

    public DetailPricesModel setSavingPercent(Float discountPercent) {
        onMutation();
        super.setDiscountPercent(discountPercent);
        return this;
    }

    /**
     * The text goes through setUnit, so getUnit returns it and toString prints it under unitPrice.
     */
    public DetailPricesModel setOldPrice(String oldPrice) {
        onMutation();
        super.setUnit(oldPrice);
        return this;
    }

    public DetailPricesModel setDiscountText(String discountText) {
        onMutation();
        // Assigns the inherited field directly, with no setter in between.
        super.commonPrice = discountText;
        return this;
    }

    public DetailPricesModel priceType(PriceType priceType) {
        onMutation();
        super.priceType = priceType;
        return this;
    }

    @Override
    protected CommonPriceModel.PriceHolder createNewHolder(ViewParent viewParent) {
        return new CommonPriceModel.PriceHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CommonPriceModel.PriceHolder priceHolder, int position) {
        // Compares the current hashCode with the one taken in addTo; a difference means a setter
        // ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(CommonPriceModel.PriceHolder priceHolder, int position) {
        // The listener is read into a local once, so the null check and the call use the same
        // reference.
        OnModelBoundListener<DetailPricesModel, CommonPriceModel.PriceHolder> l = this.boundListener2;
        if (l != null) {
            l.onModelBound(this, priceHolder, position);
        }
        // Runs after the listener, so a bound listener that mutates the model is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommonPriceModel.PriceHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommonPriceModel.PriceHolder holder) {
        // The external listener sees the new visibility state before the base model handles it.
        OnModelVisibilityStateChangedListener<DetailPricesModel, CommonPriceModel.PriceHolder> l = this.visibilityListener;
        if (l != null) {
            l.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(CommonPriceModel.PriceHolder holder) {
        super.unbind(holder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof DetailPricesModel)) return false;
        if (!super.equals(o)) return false;
        DetailPricesModel that = (DetailPricesModel) o;
        if ((boundListener2 == null) != (that.boundListener2 == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (commonPrice != null ? !commonPrice.equals(that.commonPrice) : that.commonPrice != null) {
            return false;
        }
        if (getTitleResId() != null ? !getTitleResId().equals(that.getTitleResId()) : that.getTitleResId() != null) {
            return false;
        }
        if (getDiscountPrice() != null ? !getDiscountPrice().equals(that.getDiscountPrice()) : that.getDiscountPrice() != null) {
            return false;
        }
        if (getDiscountPercent() != null ? !getDiscountPercent().equals(that.getDiscountPercent()) : that.getDiscountPercent() != null) {
            return false;
        }
        if (getUnit() != null ? !getUnit().equals(that.getUnit()) : that.getUnit() != null) {
            return false;
        }
        if (priceType != null ? !priceType.equals(that.priceType) : that.priceType != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order equals checks them, multiplying by 31 each step with int
        // wrap-around; listeners add 1 only when present. Example: commonPrice is followed by five
        // more steps, so a change of d in its hash moves the result by d times 28629151, while a
        // change in priceType moves it by d.
        int result = super.hashCode();
        result = 31 * result + (boundListener2 != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (commonPrice != null ? commonPrice.hashCode() : 0);
        result = 31 * result + (getTitleResId() != null ? getTitleResId().hashCode() : 0);
        result = 31 * result + (getDiscountPrice() != null ? getDiscountPrice().hashCode() : 0);
        result = 31 * result + (getDiscountPercent() != null ? getDiscountPercent().hashCode() : 0);
        result = 31 * result + (getUnit() != null ? getUnit().hashCode() : 0);
        result = 31 * result + (priceType != null ? priceType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels differ from the getters: getTitleResId prints as commonPriceLabel,
        // getDiscountPercent as lowestPriceIncVat and getUnit as unitPrice; listeners are left
        // out.
        return "DetailPricesModel_{" +
                "commonPrice=" + commonPrice +
                ", commonPriceLabel=" + getTitleResId() +
                ", discountPrice=" + getDiscountPrice() +
                ", lowestPriceIncVat=" + getDiscountPercent() +
                ", unitPrice=" + getUnit() +
                ", priceType=" + priceType +
                "}" + super.toString();
    }
}
