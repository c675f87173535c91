/*
 * Gives typed access to the six views of a counter overlay: a blur view, a button, an item
 * counter, a loading view and two text views. The layout is inflated straight into a caller's
 * parent, so the parent itself becomes the root and no cast is applied to it. inflate hands off to
 * bind, which looks up each id in turn and throws on the first one that is absent.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewResourceIds;

import cz.pelvalin.mobile.view.ItemCounterView;
import cz.pelvalin.mobile.view.state.LoadingView;

import eightbitlab.com.blurview.BlurView;

public final class CounterOverlayBinding implements ViewBinding {
    /**
     * Held as a plain View, since inflate passes the caller's parent and bind accepts a root of
     * any view type.
     */
    private final View root;

    public final BlurView blurView;

    public final Button button;

    public final ItemCounterView counterView;

    public final LoadingView loadingView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    private CounterOverlayBinding(View root, BlurView blurView, Button button,
            ItemCounterView counterView, LoadingView loadingView, AppCompatTextView titleView,
            AppCompatTextView subtitleView) {
        this.root = root;
        this.blurView = blurView;
        this.button = button;
        this.counterView = counterView;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // The layout is merged into the given parent, which then serves as the root.
    public static CounterOverlayBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Checked before inflating because the merged layout needs a parent to attach to, and bind
        // later uses that same parent as root.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate attaches to parent because parent is non-null, so the new views
        // end up as its children and bind can find them there.
        inflater.inflate(LayoutIds.counterOverlay, parent);
        return bind(parent);
    }

    public static CounterOverlayBinding bind(View rootView) {
        int id;
        // Ids are checked in field order, and id keeps the last one tried. If overlayButton is
        // missing, the message names overlayButton and the four later ids are never looked up.
        missingId: {
            id = ViewResourceIds.blurView;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = ViewResourceIds.overlayButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewResourceIds.itemCounterView;
            ItemCounterView counterView = ViewBindings.findChildViewById(rootView, id);
            if (counterView == null) {
                break missingId;
            }

            id = ViewResourceIds.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewResourceIds.overlayTitle;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewResourceIds.overlaySubtitle;
            AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new CounterOverlayBinding(rootView, blurView, button, counterView, loadingView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
