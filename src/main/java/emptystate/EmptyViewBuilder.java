package emptystate;

import android.graphics.drawable.Drawable;

import com.airbnb.epoxy.q0_2;

import fn.v_2;

import qn.ClickAction;

/**
 * Each setter returns the builder itself, so several values can be set in one chained expression.
 */
public interface EmptyViewBuilder {
    EmptyViewBuilder setIcon(Drawable icon);

    EmptyViewBuilder setCustomGravity(Integer customGravity);

    EmptyViewBuilder setCustomHeight(Integer height);

    EmptyViewBuilder setTitle(String title);

    EmptyViewBuilder setDescription(String description);

    EmptyViewBuilder setActionText(String text);

    EmptyViewBuilder setActionClickListener(ClickAction<v_2> l);

    EmptyViewBuilder setOnBindListener(q0_2<EmptyViewModel, EmptyStateView> listener);

    EmptyViewBuilder setSummary(CharSequence summary);
}
