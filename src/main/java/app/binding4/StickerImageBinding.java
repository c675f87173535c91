/*
 * Binds a FrameLayout holding an image loading view and two sticker rows, each row wrapped in its
 * own nested binding. bind finds each row's container view by id and hands it to the row binding.
 * A row missing one of its own stickers therefore throws from the row's bind, naming that
 * sticker's id.
 */
package app.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

import cz.pelvalin.mobile.view.SimpleImageLoadingView;

public final class StickerImageBinding implements ViewBinding {
    private final FrameLayout root;

    public final StickerRowBinding firstStickers;

    /**
     * Set to the same FrameLayout as root, since bind casts rootView for both.
     */
    public final FrameLayout container;

    public final SimpleImageLoadingView imageView;

    public final StickerRowBinding secondStickers;

    private StickerImageBinding(FrameLayout root, StickerRowBinding firstStickers,
            FrameLayout container, SimpleImageLoadingView imageView,
            StickerRowBinding secondStickers) {
        this.root = root;
        this.firstStickers = firstStickers;
        this.container = container;
        this.imageView = imageView;
        this.secondStickers = secondStickers;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static StickerImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewResourceIds.firstStickers;
            View firstStickersView = ViewBindings.findChildViewById(rootView, id);
            if (firstStickersView == null) {
                break missingId;
            }
            // Runs before the later lookups, so a fault inside the first row is reported before
            // imageView or the second row is checked.
            StickerRowBinding firstStickers = StickerRowBinding.bind(firstStickersView);

            // This cast comes before the remaining lookups, so a root of another type fails with
            // ClassCastException even if imageView or secondStickers is also missing.
            FrameLayout container = (FrameLayout) rootView;

            id = ViewResourceIds.imageView;
            SimpleImageLoadingView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewResourceIds.secondStickers;
            View secondStickersView = ViewBindings.findChildViewById(rootView, id);
            if (secondStickersView == null) {
                break missingId;
            }
            StickerRowBinding secondStickers = StickerRowBinding.bind(secondStickersView);

            return new StickerImageBinding((FrameLayout) rootView, firstStickers, container, imageView, secondStickers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
