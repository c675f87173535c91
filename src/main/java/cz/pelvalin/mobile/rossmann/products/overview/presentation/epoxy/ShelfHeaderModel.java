package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import fn.v_2;

import qn.a_2;

/**
 * Toggle-button row for a shelf. The builder's hasChild flag is stored as the expanded state.
 */
public class ShelfHeaderModel extends ToggleButtonModel
    implements GeneratedModel<ToggleButtonModel.ToggleButtonModelHolder>, ShelfHeaderModelBuilder {
  private OnModelBoundListener<ShelfHeaderModel, ToggleButtonModel.ToggleButtonModelHolder> boundListener;

  private OnModelVisibilityStateChangedListener<ShelfHeaderModel, ToggleButtonModel.ToggleButtonModelHolder> unboundListener;

  /**
   * The visibility listener is told before super.T1 runs.
   */
  @Override
  public void T1(int position, ToggleButtonModel.ToggleButtonModelHolder object) {
    if (unboundListener != null) {
      unboundListener.onVisibilityStateChanged(this, object, position);
    }
    super.T1(position, object);
  }

  @Override
  public ShelfHeaderModel title(String title) {
    P1();
    super.setText(title);
    return this;
  }

  @Override
  public void Y1(ToggleButtonModel.ToggleButtonModelHolder object) {
    super.Y1(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShelfHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShelfHeaderModel that = (ShelfHeaderModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    // hasChild is compared here as isExpanded, so flipping it makes the row unequal.
    if (isExpanded() != that.isExpanded()) {
      return false;
    }
    // onClick is read as a field, while the title is read through getText.
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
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
    result = 31 * result + (unboundListener != null ? 1 : 0);
    // empty listener slot
    result = 31 * result;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (isExpanded() ? 1 : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  /**
   * Writes the onClick field directly, after P1, rather than through a setter.
   */
  @Override
  public ShelfHeaderModel onClick(a_2<v_2> onClick) {
    P1();
    this.onClick = onClick;
    return this;
  }

  @Override
  protected ToggleButtonModel.ToggleButtonModelHolder d2(ViewParent parent) {
    return new ToggleButtonModel.ToggleButtonModelHolder();
  }

  /**
   * The hasChild label prints the value of isExpanded.
   */
  @Override
  public String toString() {
    return "ShelfHeaderModel_{"
        + "title=" + getText()
        + ", hasChild=" + isExpanded()
        + "}"
        + super.toString();
  }

  /**
   * The bound listener runs before the Z1 call.
   */
  @Override
  public void handlePostBind(ToggleButtonModel.ToggleButtonModelHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    Z1("The model was changed during the bind call.", position);
  }

  @Override
  public void v1(EpoxyController controller) {
    super.v1(controller);
    w1(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ToggleButtonModel.ToggleButtonModelHolder holder,
      int position) {
    Z1("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * hasChild is passed to setExpanded, after P1.
   */
  @Override
  public ShelfHeaderModel hasChild(boolean hasChild) {
    P1();
    super.setExpanded(hasChild);
    return this;
  }

  @Override
  public ShelfHeaderModel I1(long id) {
    super.I1(id);
    return this;
  }

  @Override
  public ShelfHeaderModel identify(CharSequence id) {
    super.J1(id);
    return this;
  }

  @Override
  public void S1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, ToggleButtonModel.ToggleButtonModelHolder object) {
    super.S1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
