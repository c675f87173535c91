/*
 * Epoxy model for one product variant, extending DetailVariantModel with chainable setters for
 * text, color code, selection and click action, plus equality and bind-time checks. Those four
 * setters call onMutation before writing, while setLabel only assigns the model id from the given
 * label. addTo registers the model and takes the debug snapshot that handlePreBind and
 * handlePostBind verify. equals and hashCode cover text, color, selection and whether listeners
 * are set; the click action counts only by being present.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class DetailVariantEpoxyModel extends DetailVariantModel implements GeneratedModel<DetailVariantModel.DetailVariantHolder> {
  private OnModelBoundListener<DetailVariantEpoxyModel, DetailVariantModel.DetailVariantHolder> boundListener;
  private OnModelVisibilityStateChangedListener<DetailVariantEpoxyModel, DetailVariantModel.DetailVariantHolder> visibilityListener;

  @Override
  public boolean equals(Object _that) {
    if (_that == this) {
      return true;
    }
    if (!(_that instanceof DetailVariantEpoxyModel)) {
      return false;
    }

    if (!super.equals(_that)) {
      return false;
    }
    DetailVariantEpoxyModel that = (DetailVariantEpoxyModel) _that;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getColorHex() != null ? !getColorHex().equals(that.getColorHex()) : that.getColorHex() != null) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    // The click callback is compared by presence only, so replacing one lambda with another does
    // not by itself make two models differ.
    if ((getItemClickListener() == null) != (that.getItemClickListener() == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    // unused listener slot
    _result = 31 * _result + 0;
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    // unused listener slot
    _result = 31 * _result + 0;
    _result = 31 * _result + (getText() != null ? getText().hashCode() : 0);
    _result = 31 * _result + (getColorHex() != null ? getColorHex().hashCode() : 0);
    _result = 31 * _result + (selected ? 1 : 0);
    // Selection and the click callback each add 1 or 0, matching how equals treats them.
    return 31 * _result + (getItemClickListener() != null ? 1 : 0);
  }

  @Override
  protected DetailVariantModel.DetailVariantHolder createNewHolder(ViewParent parent) {
    return new DetailVariantModel.DetailVariantHolder();
  }

  @Override
  public void handlePostBind(DetailVariantModel.DetailVariantHolder object, int position) {
    // The listener runs before validation, so a change it makes is reported.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DetailVariantModel.DetailVariantHolder object, int position) {
    // Catches changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DetailVariantEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The label goes to the CharSequence id overload, so it becomes this model's id; two variants
   * given the same label share an id.
   */
  public DetailVariantEpoxyModel setLabel(CharSequence label) {
    super.id(label);
    return this;
  }

  /**
   * selected is written straight to the superclass field, not through a setter.
   */
  public DetailVariantEpoxyModel selected(boolean isSelected) {
    onMutation();
    this.selected = isSelected;
    return this;
  }

  public DetailVariantEpoxyModel onClick(kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
    onMutation();
    // Stores the callback in the superclass. equals and hashCode see only whether it is set.
    super.setItemClickListener(onClick);
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, DetailVariantModel.DetailVariantHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DetailVariantModel.DetailVariantHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public DetailVariantEpoxyModel text(String text) {
    onMutation();
    super.setText(text);
    return this;
  }

  @Override
  public String toString() {
    return "DetailVariantModel_{"
        + "text=" + getText()
        + ", colorCode=" + getColorHex()
        + ", isSelected=" + selected
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Taken after super.addTo so the snapshot matches the model as added.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void unbind(DetailVariantModel.DetailVariantHolder object) {
    super.unbind(object);
  }

  /**
   * The argument is stored as the superclass hex color, which toString prints under the colorCode
   * label.
   */
  public DetailVariantEpoxyModel colorCode(String colorCode) {
    onMutation();
    super.setColorHex(colorCode);
    return this;
  }
}
