/*
 * Lets an Epoxy controller show a paragraph whose only data is a text string. The text setter
 * calls onMutation() before writing. equals, hashCode and toString include the text, so the
 * pre-bind and post-bind checks catch a change made after the model was added. Bind and visibility
 * events reach the optional listeners and then the parent.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated Epoxy model for {@link TextItem}.
 */
public class HtmlParagraphEpoxyModel extends TextItem
    implements
        GeneratedModel<TextItem.TextHolder>,
        HtmlParagraphBuilder {
  /**
   * Bound listener called in handlePostBind. Only whether it is set affects equals and hashCode.
   */
  private OnModelBoundListener<HtmlParagraphEpoxyModel, TextHolder> clickListener;
  private OnModelVisibilityStateChangedListener<HtmlParagraphEpoxyModel, TextHolder> visibilityChangedListener;

  /**
   * The listener runs before the check, so a listener that alters this model trips the check.
   */
  @Override
  public void handlePostBind(TextHolder object, int position) {
    if (clickListener != null) {
      clickListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder modelBuilder, TextHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HtmlParagraphEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @SuppressWarnings("MixedMutabilityReturnType")
  public HtmlParagraphEpoxyModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Null text is accepted. equals treats two null texts as equal, and null text adds 0 to the
   * hash.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  public HtmlParagraphEpoxyModel text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, TextHolder object) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, TextHolder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(TextHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    if (!(o instanceof HtmlParagraphEpoxyModel)) return false;
    if (!super.equals(o)) return false;

    HtmlParagraphEpoxyModel that = (HtmlParagraphEpoxyModel) o;

    if (clickListener == null != (that.clickListener == null)) {
      return false;
    }
    if (visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    return true;
  }

  /**
   * With a super hash of 2 and nothing else set, the steps give 62, 1922, 59582, 1847042 and
   * 57258302. Larger values wrap in int arithmetic.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  /**
   * The text is printed unchanged, followed by the parent's text.
   */
  @Override
  public String toString() {
    return "HtmlParagraphModel_{"
        + "text="
        + text
        + "}"
        + super.toString();
  }

  @Override
  protected TextHolder createNewHolder(ViewParent parent) {
    return new TextHolder();
  }

  /**
   * The controller add comes first, then the model is recorded for the debug state checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }
}
