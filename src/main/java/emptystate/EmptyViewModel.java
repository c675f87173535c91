/*
 * Describes one full-width empty-state row for an Epoxy list. Setters store an icon, texts, size,
 * gravity and callbacks, and buildView creates an EmptyStateView in code that bind then fills from
 * those fields. Each setter calls onMutation before writing, and the pre- and post-bind hooks
 * check that the model was not changed after being added to a controller. The two-argument bind,
 * equals and hashCode compare every field they cover only as null or non-null. Title is the
 * exception and is compared by value.
 */
package emptystate;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class EmptyViewModel extends EpoxyModel<EmptyStateView> implements GeneratedModel<EmptyStateView>, EmptyViewBuilder {
    /**
     * Called from handlePostBind after each bind. Equals and hashCode only check whether it is
     * set.
     */
    private OnModelBoundListener<EmptyViewModel, EmptyStateView> onBindListener;
    /**
     * Called in onVisibilityStateChanged before the base class handles the change. Like
     * onBindListener, it counts only as set or unset in equals.
     */
    private OnModelVisibilityStateChangedListener<EmptyViewModel, EmptyStateView> visibilityStateChangedListener;
    /**
     * All display fields start null, and bind passes null straight to the matching view setter.
     */
    private Drawable icon = null;
    private Integer customGravity = null;
    private Integer customHeight = null;
    private String title = null;
    private String description = null;
    private Function0<Unit> actionClickListener = null;
    private String actionText = null;

    @Override
    public void handlePostBind(EmptyStateView emptyStateView, int position) {
        OnModelBoundListener<EmptyViewModel, EmptyStateView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, emptyStateView, position);
        }
        // Validation runs after the listener, so a listener that changes this model during the
        // bind is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, EmptyStateView emptyStateView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EmptyViewModel id(long id) {
        // Narrows the return type to EmptyViewModel so id can be chained with this model's
        // setters.
        super.id(id);
        return this;
    }

    @Override
    public EmptyViewModel setSummary(CharSequence summary) {
        // The summary is not kept in a field; it only becomes the model's id through super.id, and
        // bind never shows it.
        super.id(summary);
        return this;
    }


    /**
     * Returns 0 because the view is built in code by buildView rather than inflated from a layout.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the full spanCount makes the row cover every column of a grid; with spanCount
        // 3 it takes all 3.
        return spanCount;
    }

    @Override
    public void onVisibilityChanged(float heightPercent, float widthPercent, int height, int width, EmptyStateView emptyStateView) {
        super.onVisibilityChanged(heightPercent, widthPercent, height, width, emptyStateView);
    }

    /**
     * The visibility-state listener runs before super.onVisibilityStateChanged receives the view.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, EmptyStateView emptyStateView) {
        OnModelVisibilityStateChangedListener<EmptyViewModel, EmptyStateView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, emptyStateView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, emptyStateView);
    }

    /**
     * With a previous EmptyViewModel, a setter is called only when its field switched between null
     * and non-null; only title is compared by value. A different non-null icon, text, height,
     * gravity or listener is therefore not re-applied. Any other previous model gets a full
     * bind.
     */
    @Override
    public void bind(EmptyStateView emptyStateView, EpoxyModel previousModel) {
        // A null previous model also fails instanceof, so it too gets the full one-argument bind.
        if (!(previousModel instanceof EmptyViewModel)) {
            bind(emptyStateView);
            return;
        }
        EmptyViewModel emptyViewModel = (EmptyViewModel) previousModel;
        // Calls super.bind rather than this.bind(view), so fields that did not change are not
        // pushed to the view again.
        super.bind(emptyStateView);
        Drawable drawable = this.icon;
        if ((drawable == null) != (emptyViewModel.icon == null)) {
            emptyStateView.setIcon(drawable);
        }
        Integer height = this.customHeight;
        if ((height == null) != (emptyViewModel.customHeight == null)) {
            emptyStateView.setCustomHeight(height);
        }
        String text = this.actionText;
        if ((text == null) != (emptyViewModel.actionText == null)) {
            emptyStateView.setActionText(text);
        }
        Integer gravity = this.customGravity;
        if ((gravity == null) != (emptyViewModel.customGravity == null)) {
            emptyStateView.setCustomGravity(gravity);
        }
        String currentTitle = this.title;
        // Example: previous title "No items" and current "No items" skips setTitle; current null
        // with previous "No items" calls setTitle(null).
        if (currentTitle == null ? emptyViewModel.title != null : !currentTitle.equals(emptyViewModel.title)) {
            emptyStateView.setTitle(this.title);
        }
        String currentDescription = this.description;
        if ((currentDescription == null) != (emptyViewModel.description == null)) {
            emptyStateView.setDescription(currentDescription);
        }
        Function0<Unit> clickAction = this.actionClickListener;
        if ((clickAction == null) != (emptyViewModel.actionClickListener == null)) {
            emptyStateView.setOnActionButtonClick(clickAction);
        }
    }

    /**
     * Throws because this model has no layout resource; the view always comes from buildView.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo has handed the model to the controller, recording the added state
        // that handlePreBind and handlePostBind later validate against.
        addWithDebugValidation(controller);
    }

    @Override
    public EmptyViewModel setIcon(Drawable icon) {
        // onMutation runs before the field changes so an edit made after the model was added to a
        // controller is detected; every setter below keeps the same order.
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public EmptyViewModel setCustomGravity(Integer customGravity) {
        onMutation();
        this.customGravity = customGravity;
        return this;
    }

    @Override
    public EmptyViewModel setCustomHeight(Integer height) {
        onMutation();
        this.customHeight = height;
        return this;
    }

    @Override
    public EmptyViewModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public EmptyViewModel setDescription(String description) {
        onMutation();
        this.description = description;
        return this;
    }

    @Override
    public EmptyViewModel setActionText(String text) {
        onMutation();
        this.actionText = text;
        return this;
    }

    @Override
    public EmptyViewModel setActionClickListener(Function0<Unit> listener) {
        onMutation();
        this.actionClickListener = listener;
        return this;
    }

    @Override
    public EmptyViewModel setOnBindListener(OnModelBoundListener<EmptyViewModel, EmptyStateView> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public void bind(EmptyStateView view) {
        // Overwrites every display field on the view, null ones included, in contrast to the
        // two-argument bind that skips unchanged ones.
        super.bind(view);
        view.setIcon(icon);
        view.setCustomHeight(customHeight);
        view.setActionText(actionText);
        view.setCustomGravity(customGravity);
        view.setTitle(title);
        view.setDescription(description);
        view.setOnActionButtonClick(actionClickListener);
    }

    @Override
    public void unbind(EmptyStateView emptyStateView) {
        super.unbind(emptyStateView);
        emptyStateView.setTitle(null);
    }

    @Override
    public EmptyStateView buildView(ViewGroup viewGroup) {
        EmptyStateView emptyStateView = new EmptyStateView(viewGroup.getContext());
        // MATCH_PARENT for both sizes, so the view fills its parent in width and height.
        emptyStateView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyStateView;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmptyViewModel)) {
            return false;
        }
        // The base EpoxyModel state has to match before this model's own fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        EmptyViewModel emptyViewModel = (EmptyViewModel) o;
        // From here each field except title counts only as null or non-null, so two models with
        // different non-null texts or icons are equal.
        if ((this.onBindListener == null) != (emptyViewModel.onBindListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (emptyViewModel.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.icon == null) != (emptyViewModel.icon == null)) {
            return false;
        }
        if ((this.customGravity == null) != (emptyViewModel.customGravity == null)) {
            return false;
        }
        if ((this.customHeight == null) != (emptyViewModel.customHeight == null)) {
            return false;
        }
        String currentTitle = this.title;
        if (currentTitle == null ? emptyViewModel.title != null : !currentTitle.equals(emptyViewModel.title)) {
            return false;
        }
        if ((this.description == null) != (emptyViewModel.description == null)) {
            return false;
        }
        if ((this.actionClickListener == null) != (emptyViewModel.actionClickListener == null)) {
            return false;
        }
        return (this.actionText == null) == (emptyViewModel.actionText == null);

    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals as h*31 + term, where each term is 1 or 0 for set or
        // unset and only title adds its real hash; the two +0 steps still shift later terms. With
        // super.hashCode() 0 and only description set, the result is 1*31*31 = 961. Int overflow
        // wraps silently.
        return (((((((((((((((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + 0) * 31)
                + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + 0) * 31) + (this.icon != null ? 1 : 0)) * 31) + (this.customGravity != null ? 1 : 0)) * 31)
                + (this.customHeight != null ? 1 : 0)) * 31) + (this.title != null ? this.title.hashCode() : 0)) * 31)
                + (this.description != null ? 1 : 0)) * 31) + (this.actionClickListener != null ? 1 : 0)) * 31)
                + (this.actionText != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists the display fields and appends the base toString; the listeners are left out.
        return "EmptyViewModel_{icon_Drawable=" + this.icon + ", customGravity_Integer=" + this.customGravity + ", customHeight_Integer=" + this.customHeight + ", title_String=" + this.title + ", description_String=" + this.description + ", actionText_String=" + this.actionText + "}" + super.toString();
    }

}
