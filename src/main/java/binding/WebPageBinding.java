/*
 * Binds a web page screen whose LinearLayout root holds a toolbar, a subtitle, a content
 * ConstraintLayout, a loading progress bar, a button and a WebView. bind is the only factory and
 * needs a root that is already inflated. It looks up the six views in a fixed order and builds the
 * binding only when every one exists.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.view.CenterTitleToolbar;
import resources.ViewIds;

public final class WebPageBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Found through ViewIds.webButton.
     */
    public final MaterialButton button;

    /**
     * Found through ViewIds.contentLayout.
     */
    public final ConstraintLayout layout;

    public final ContentLoadingProgressBar progress;

    public final AppCompatTextView subtitle;

    public final CenterTitleToolbar toolbar;

    public final WebView webView;

    private WebPageBinding(LinearLayout rootView, MaterialButton button, ConstraintLayout layout,
            ContentLoadingProgressBar progress, AppCompatTextView subtitle,
            CenterTitleToolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.button = button;
        this.layout = layout;
        this.progress = progress;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebPageBinding bind(View rootView) {
        // Lookups run toolbar, subtitle, contentLayout, progress, webButton, webView, while the
        // constructor takes button, layout, progress, subtitle, toolbar, webView. bind reorders
        // the views when it builds the binding.
        int id;
        id = ViewIds.toolbar;
        CenterTitleToolbar toolbar = (CenterTitleToolbar) ViewBindings.findChildViewById(rootView, id);
        if(toolbar != null) {
            id = ViewIds.subtitle;
            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if(subtitle != null) {
                id = ViewIds.contentLayout;
                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if(layout != null) {
                    id = ViewIds.progress;
                    ContentLoadingProgressBar progress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView,
                            id);
                    if(progress != null) {
                        id = ViewIds.webButton;
                        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                        if(button != null) {
                            // webView is checked last, so when several views are absent the
                            // message names the earliest one in lookup order; for example, it
                            // names toolbar when the root holds none of them.
                            id = ViewIds.webView;
                            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                            if(webView != null) {
                                // The root is cast to LinearLayout only here, after all six
                                // lookups succeed.
                                return new WebPageBinding((LinearLayout) rootView, button, layout,
                                        progress, subtitle, toolbar, webView);
                            }

                        }

                    }

                }

            }

        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
