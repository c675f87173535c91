/*
 * Declares chainable setters for an empty-state list model. Each one returns the builder, so the
 * icon, size, gravity, texts, summary, and the action and bind callbacks can all be set in one
 * expression.
 */
package emptystate;

import android.graphics.drawable.Drawable;

import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface EmptyViewBuilder {
    EmptyViewBuilder setIcon(Drawable icon);

    EmptyViewBuilder setCustomGravity(Integer customGravity);

    EmptyViewBuilder setCustomHeight(Integer height);

    EmptyViewBuilder setTitle(String title);

    EmptyViewBuilder setDescription(String description);

    EmptyViewBuilder setActionText(String text);

    EmptyViewBuilder setActionClickListener(Function0<Unit> listener);

    EmptyViewBuilder setOnBindListener(OnModelBoundListener<EmptyViewModel, EmptyStateView> listener);

    EmptyViewBuilder setSummary(CharSequence summary);
}
