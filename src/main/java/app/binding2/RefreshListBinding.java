/*
 * Binds a LinearLayout screen made of an empty-state text, a RecyclerView list, a nested content
 * section and a SwipeRefreshLayout. bind finds each child in that order. It hands the content
 * child to NestedScrollBinding.bind, so this binding holds a complete sub-binding rather than a
 * bare view.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.club.viewmodel.ArticleActionIds;

public final class RefreshListBinding implements ViewBinding {

    private final LinearLayout root;
    public final AppCompatTextView emptyView;
    public final RecyclerView list;
    public final NestedScrollBinding contentBinding;
    public final SwipeRefreshLayout refreshLayout;

    private RefreshListBinding(LinearLayout root,
                               AppCompatTextView emptyView,
                               RecyclerView list,
                               NestedScrollBinding contentBinding,
                               SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.emptyView = emptyView;
        this.list = list;
        this.contentBinding = contentBinding;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshListBinding bind(View v) {
        int id = ArticleActionIds.emptyViewId;
        AppCompatTextView emptyView = ViewBindings.findChildViewById(v, id);
        if (emptyView != null) {
            id = ArticleActionIds.listId;
            RecyclerView list = ViewBindings.findChildViewById(v, id);
            if (list != null) {
                id = ArticleActionIds.contentId;
                // The content child is fetched as a plain View because NestedScrollBinding.bind
                // does its own cast to NestedScrollView.
                View contentView = ViewBindings.findChildViewById(v, id);
                if (contentView != null) {
                    // If the nested bind fails, it throws its own NullPointerException naming the
                    // nested missing id, and that happens before id here moves on to
                    // refreshLayoutId.
                    NestedScrollBinding contentBinding = NestedScrollBinding.bind(contentView);
                    id = ArticleActionIds.refreshLayoutId;
                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(v, id);
                    if (refreshLayout != null) {
                        return new RefreshListBinding((LinearLayout) v, emptyView, list, contentBinding, refreshLayout);
                    }
                }
            }
        }
        // For this method's own lookups, id holds the first missing child. For example, an absent
        // list gives a message naming listId.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }
}
