/*
 * Binds one row LinearLayout of five StickerView children, found by id from firstSticker to
 * fifthSticker. The row is used on its own or nested, since the sticker image binding calls bind
 * on each row's container. Both rows share these five ids, so each call resolves them only below
 * the row view it was given.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.ViewResourceIds;

import cz.pelvalin.rossmann.catalog.ui.sticker.StickerView;

public final class StickerRowBinding implements ViewBinding {
    private final LinearLayout root;

    public final StickerView firstSticker;

    public final StickerView secondSticker;

    public final StickerView thirdSticker;

    public final StickerView fourthSticker;

    public final StickerView fifthSticker;

    private StickerRowBinding(LinearLayout root, StickerView firstSticker,
            StickerView secondSticker, StickerView thirdSticker, StickerView fourthSticker,
            StickerView fifthSticker) {
        this.root = root;
        this.firstSticker = firstSticker;
        this.secondSticker = secondSticker;
        this.thirdSticker = thirdSticker;
        this.fourthSticker = fourthSticker;
        this.fifthSticker = fifthSticker;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static StickerRowBinding bind(View rootView) {
        int id;
        // Stickers are checked first to fifth. A row missing the third and fifth sticker throws
        // naming only the third, and the fourth and fifth are never looked up.
        missingId: {
            id = ViewResourceIds.firstSticker;
            StickerView firstSticker = ViewBindings.findChildViewById(rootView, id);
            if (firstSticker == null) {
                break missingId;
            }

            id = ViewResourceIds.secondSticker;
            StickerView secondSticker = ViewBindings.findChildViewById(rootView, id);
            if (secondSticker == null) {
                break missingId;
            }

            id = ViewResourceIds.thirdSticker;
            StickerView thirdSticker = ViewBindings.findChildViewById(rootView, id);
            if (thirdSticker == null) {
                break missingId;
            }

            id = ViewResourceIds.fourthSticker;
            StickerView fourthSticker = ViewBindings.findChildViewById(rootView, id);
            if (fourthSticker == null) {
                break missingId;
            }

            id = ViewResourceIds.fifthSticker;
            StickerView fifthSticker = ViewBindings.findChildViewById(rootView, id);
            if (fifthSticker == null) {
                break missingId;
            }

            // The cast runs after all five lookups succeed, so a row view that is not a
            // LinearLayout fails with ClassCastException only after its stickers were found.
            return new StickerRowBinding((LinearLayout) rootView, firstSticker, secondSticker, thirdSticker, fourthSticker, fifthSticker);
        }
        // When called from a nested binding, this exception passes up through the outer bind
        // unchanged, since nothing there catches it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
