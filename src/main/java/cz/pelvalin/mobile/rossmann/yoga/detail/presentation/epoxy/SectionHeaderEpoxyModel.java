/*
 * Lets an Epoxy controller show a section title with an optional text colour. The title is written
 * straight to a field, while the colour goes through the parent's setter, and both setters call
 * onMutation() first. equals, hashCode and toString include the title and getTextColor(), so the
 * bind checks detect either value changing after the model was added. Bind and visibility events
 * reach the optional listeners before the parent.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated Epoxy model for {@link TitleItem}.
 */
public class SectionHeaderEpoxyModel extends TitleItem
    implements
        GeneratedModel<TitleItem.TitleHolder>,
        SectionHeaderBuilder {
  /**
   * Bound listener called in handlePostBind. Only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener<SectionHeaderEpoxyModel, TitleHolder> clickListener;
  private OnModelVisibilityStateChangedListener<SectionHeaderEpoxyModel, TitleHolder> visibilityChangedListener;

  /**
   * Running the listener before the check means any change it makes to the model fails the check.
   */
  @Override
  public void handlePostBind(TitleHolder object, int position) {
    if (clickListener != null) {
      clickListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelBuilder, TitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SectionHeaderEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @SuppressWarnings("MixedMutabilityReturnType")
  public SectionHeaderEpoxyModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, TitleHolder object) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, TitleHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * A null colour is accepted. equals then requires the other model's colour to be null as well.
   */
  @Override
  public SectionHeaderEpoxyModel textColor(Integer textColor) {
    onMutation();
    // The parent's property keeps the value; it is read back through getTextColor() in equals,
    // hashCode and toString.
    super.setTextColor(textColor);
    return this;
  }

  /**
   * A null title is accepted and adds 0 to the hash.
   */
  @Override
  public SectionHeaderEpoxyModel title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void unbind(TitleHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    if (!(o instanceof SectionHeaderEpoxyModel)) return false;
    if (!super.equals(o)) return false;

    SectionHeaderEpoxyModel that = (SectionHeaderEpoxyModel) o;

    if (clickListener == null != (that.clickListener == null)) {
      return false;
    }
    if (visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // Integer.equals compares values, so two separate boxes holding the same colour compare equal.
    if (getTextColor() != null ? !getTextColor().equals(that.getTextColor()) : that.getTextColor() != null) {
      return false;
    }
    return true;
  }

  /**
   * With a super hash of 0, no listeners, a null title and colour 5, every step stays 0 until the
   * last, which gives 31*0 + 5 = 5, since an Integer hashes to its value.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (getTextColor() != null ? getTextColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionHeaderModel_{"
        + "title="
        + title
        + ", textColor="
        + getTextColor()
        + "}"
        + super.toString();
  }

  /**
   * The parent view is unused, and each call returns a new holder.
   */
  @Override
  protected TitleHolder createNewHolder(ViewParent parent) {
    return new TitleHolder();
  }
}
