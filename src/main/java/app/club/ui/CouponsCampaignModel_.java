/*
 * Adapts CouponsCampaignModel for use in an Epoxy controller. The chained setters store the
 * carousel campaign and the click listener, and each calls onMutation() before it writes. equals
 * and hashCode compare exactly those two values, plus whether each optional listener is set, so
 * Epoxy can tell whether a row changed. The bind and visibility callbacks forward to the optional
 * listeners, and both bind hooks check that the model was not altered after addTo.
 */
package app.club.ui;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Concrete Epoxy model built on {@link CouponsCampaignModel}.
 */
public class CouponsCampaignModel_ extends CouponsCampaignModel
        implements GeneratedModel<CouponsCampaignModel.Holder>, CouponsCampaignModelBuilder {
    /**
     * Compared in equals and hashCode only by whether it is set, so replacing one listener with
     * another does not make the model count as changed.
     */
    private OnModelBoundListener<CouponsCampaignModel_, CouponsCampaignModel.Holder> onModelBoundListener;
    private OnModelVisibilityStateChangedListener<CouponsCampaignModel_, CouponsCampaignModel.Holder> onModelVisibilityStateChangedListener;

    /**
     * Checks run in this order: identity, type, super.equals, listener presence, then the campaign
     * and the click listener by equals. Unless the listener's class overrides equals, two
     * separately created click listeners compare unequal, so rebuilding the model with a fresh
     * lambda marks it as changed.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CouponsCampaignModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CouponsCampaignModel_ that = (CouponsCampaignModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        // Null-safe: two null campaigns are equal, while a null campaign against a non-null one is
        // not.
        if (getCarouselCampaign() != null ? !getCarouselCampaign().equals(that.getCarouselCampaign()) : that.getCarouselCampaign() != null) {
            return false;
        }
        Function1<? super CarouselCampaign, Unit> clickListener = this.clickListener;
        Function1<? super CarouselCampaign, Unit> otherClickListener = that.clickListener;
        if (clickListener != null ? !clickListener.equals(otherClickListener) : otherClickListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses 1 or 0 for listener presence, the same test that equals makes, so equal models
        // always hash alike.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        // Still multiplies the running value by 31, so it shifts the result without mixing in any
        // field.
        result = 31 * result + 0;
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (getCarouselCampaign() != null ? getCarouselCampaign().hashCode() : 0);
        Function1<? super CarouselCampaign, Unit> clickListener = this.clickListener;
        result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
        return result;
    }

    @Override
    public CouponsCampaignModel_ carouselCampaign(CarouselCampaign carouselCampaign) {
        // Called before the write so that Epoxy can reject a change to a model that has already
        // been added to a controller.
        onMutation();
        super.setCarouselCampaign(carouselCampaign);
        return this;
    }

    @Override
    protected CouponsCampaignModel.Holder createNewHolder(ViewParent parent) {
        // The holder is created without using the parent view.
        return new CouponsCampaignModel.Holder();
    }

    @Override
    public void handlePostBind(CouponsCampaignModel.Holder object, int position) {
        // Read into a local once so that the null check and the call see the same listener.
        OnModelBoundListener<CouponsCampaignModel_, CouponsCampaignModel.Holder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that mutates the model during binding is caught
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CouponsCampaignModel.Holder object, int position) {
        // Catches changes made between addTo and binding, before any view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        // Only the campaign is printed; the click listener and the optional listeners are left
        // out.
        return "CouponsCampaignModel_{carouselCampaign=" + getCarouselCampaign() + "}" + super.toString();
    }

    /**
     * Overridden only to return this subtype, so calls keep chaining on the concrete model.
     */
    @Override
    public CouponsCampaignModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registers with the controller first, then records the state that the validate calls in
        // handlePreBind and handlePostBind compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public CouponsCampaignModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CouponsCampaignModel_ clickListener(Function1<? super CarouselCampaign, Unit> clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, CouponsCampaignModel.Holder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CouponsCampaignModel.Holder object) {
        // The external listener hears the new state before the parent's handling runs.
        OnModelVisibilityStateChangedListener<CouponsCampaignModel_, CouponsCampaignModel.Holder> listener =
                this.onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(CouponsCampaignModel.Holder object) {
        super.unbind(object);
    }
}
