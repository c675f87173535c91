/*
 * Wraps a chip for one producer so an Epoxy controller can add, bind and diff it. Chainable
 * setters store the producer, the click callback and a bind listener, and each calls onMutation()
 * before writing. equals and hashCode cover those same values, so the checks run before and after
 * binding can tell whether the model changed after it was added. Bind and visibility events reach
 * the optional listeners first and are then handed to the parent model.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import app.search.domain.Producer;
import kotlin.jvm.functions.Function1;

/**
 * Generated Epoxy model for {@link ProducerChipModel}.
 */
public class ProducerChipEpoxyModel extends ProducerChipModel
    implements
        GeneratedModel<ProducerChipModel.Holder> {
  /**
   * Optional callback run after each bind. equals and hashCode only record whether it is set, so
   * replacing one non-null listener with another leaves two models equal.
   */
  private OnModelBoundListener<ProducerChipEpoxyModel, Holder> boundListener;
  private OnModelVisibilityStateChangedListener<ProducerChipEpoxyModel, Holder> visibilityChangedListener;

  /**
   * The model is added to the controller first, and only then does addWithDebugValidation record
   * it for the later state checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // The listener runs before the check. A listener that changes this model therefore makes the
    // check fail with the "during the bind call" message.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Catches a setter called after addTo but before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ProducerChipEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The base class's id(CharSequence) derives the model id from the text. Returning this subtype
   * keeps chained calls typed as this model.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  public ProducerChipEpoxyModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @SuppressWarnings("MixedMutabilityReturnType")
  public ProducerChipEpoxyModel onBind(OnModelBoundListener<ProducerChipEpoxyModel, Holder> boundListener) {
    onMutation();
    this.boundListener = boundListener;
    return this;
  }

  /**
   * Writes the parent's onItemClickListener field. equals compares it with the function object's
   * own equals, so unless that type overrides equals, only the very same instance keeps two models
   * equal.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  public ProducerChipEpoxyModel setOnProducerClick(Function1<? super Producer, Unit> onItemClickListener) {
    onMutation();
    this.onItemClickListener = onItemClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * A null producer is accepted. equals treats two null producers as equal, and hashCode adds 0
   * for it.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  public ProducerChipEpoxyModel setProducer(Producer producer) {
    onMutation();
    this.producer = producer;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    if (!(o instanceof ProducerChipEpoxyModel)) return false;
    if (!super.equals(o)) return false;

    ProducerChipEpoxyModel that = (ProducerChipEpoxyModel) o;

    // Listeners are compared by presence only, never by identity.
    if (boundListener == null != (that.boundListener == null)) {
      return false;
    }
    if (visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (producer != null ? !producer.equals(that.producer) : that.producer != null) {
      return false;
    }
    if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Every field a setter changes must be folded in here, or the added-versus-bound check cannot
    // see the change. With a super hash of 0 and only boundListener set, the result runs 1, 31,
    // 961, 29791, 923521, 28629151. Larger values wrap silently in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (producer != null ? producer.hashCode() : 0);
    result = 31 * result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
    return result;
  }

  /**
   * Prints only the producer and leaves the callbacks out, with the parent's text appended.
   */
  @Override
  public String toString() {
    return "ProducerChipModel_{"
        + "producer="
        + producer
        + "}"
        + super.toString();
  }

  /**
   * The parent view is not used, and each call returns a new, empty holder.
   */
  @Override
  protected Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }
}
