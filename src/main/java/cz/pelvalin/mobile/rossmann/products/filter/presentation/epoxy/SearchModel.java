/*
 * Epoxy row model holding placeholder text, stored through setPlaceholderText and read through
 * getPlaceholderText, plus a one-String callback kept in the onTextChanged field. placeholder and
 * onTextChanged2 call onMutation before writing, and addTo registers the model and enables debug
 * validation. equals and hashCode cover both values plus whether each listener field is set.
 * handlePreBind and handlePostBind use that hashCode to detect changes made after adding. toString
 * shows only the placeholder.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class SearchModel extends SearchFieldModel
    implements GeneratedModel<SearchFieldModel.SearchFieldHolder>, SearchModelBuilder {
  /**
   * Presence alone matters to equals and hashCode; if set, handlePostBind calls it with the holder
   * and position before validating.
   */
  private OnModelBoundListener<SearchModel, SearchFieldModel.SearchFieldHolder> boundListener;

  /**
   * Called in onVisibilityStateChanged ahead of the base class; compared by nullness only.
   */
  private OnModelVisibilityStateChangedListener<SearchModel, SearchFieldModel.SearchFieldHolder> visibilityListener;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchModel that = (SearchModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Two null placeholders are equal; otherwise String.equals decides, so case and whitespace
    // differences matter.
    if (getPlaceholderText() != null ? !getPlaceholderText().equals(that.getPlaceholderText()) : that.getPlaceholderText() != null) {
      return false;
    }
    // The callback is compared with equals, so two separately created callbacks normally make the
    // models unequal.
    if (onTextChanged != null ? !onTextChanged.equals(that.onTextChanged) : that.onTextChanged != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    // Terms follow the same order as the checks in equals: placeholder, then callback.
    result = 31 * result + (getPlaceholderText() != null ? getPlaceholderText().hashCode() : 0);
    result = 31 * result + (onTextChanged != null ? onTextChanged.hashCode() : 0);
    return result;
  }

  @Override
  protected SearchFieldModel.SearchFieldHolder createNewHolder(ViewParent parent) {
    // The ViewParent is ignored; each call makes a new empty holder.
    return new SearchFieldModel.SearchFieldHolder();
  }

  @Override
  public void handlePostBind(SearchFieldModel.SearchFieldHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, SearchFieldModel.SearchFieldHolder holder,
      int position) {
    // Catches placeholder or callback changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    // Uses the label SearchViewModel_ and prints only the placeholder; the callback is omitted.
    return "SearchViewModel_{"
        + "placeholder=" + getPlaceholderText()
        + "}"
        + super.toString();
  }

  @Override
  public SearchModel identify(CharSequence id) {
    // Sets a CharSequence id through the base id method and returns this so calls chain.
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * This writes the onTextChanged field directly after onMutation, without going through a setter.
   */
  @Override
  public SearchModel onTextChanged2(Function1<? super String, Unit> onTextChanged) {
    onMutation();
    this.onTextChanged = onTextChanged;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SearchFieldModel.SearchFieldHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchFieldModel.SearchFieldHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Unlike onTextChanged2, this goes through setPlaceholderText. onMutation still runs first.
   */
  @Override
  public SearchModel placeholder(String text) {
    onMutation();
    super.setPlaceholderText(text);
    return this;
  }

  @Override
  public void unbind(SearchFieldModel.SearchFieldHolder object) {
    super.unbind(object);
  }
}
