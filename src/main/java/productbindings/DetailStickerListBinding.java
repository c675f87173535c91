/*
 * Binds sticker_list_layout, a LinearLayout with five StickerView slots held in order from first
 * to fifth. inflate inflates the layout and passes it to bind, which casts the root; the
 * constructor finds each slot once by id.
 */
package productbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.rossmann.catalog.ui.sticker.StickerView;

/** Binding of layout/sticker_list_layout. */
public final class DetailStickerListBinding implements ViewBinding {
    private final LinearLayout root;
    public final StickerView firstSticker;
    public final StickerView secondSticker;
    public final StickerView thirdSticker;
    public final StickerView fourthSticker;
    public final StickerView fifthSticker;

    private DetailStickerListBinding(LinearLayout root) {
        this.root = root;
        // These fields fix the slot count at five: a sixth sticker needs another id in the layout
        // and a field here. Any missing id leaves its field null.
        firstSticker = ViewBindings.findChildViewById(root, R.id.firstSticker);
        secondSticker = ViewBindings.findChildViewById(root, R.id.secondSticker);
        thirdSticker = ViewBindings.findChildViewById(root, R.id.thirdSticker);
        fourthSticker = ViewBindings.findChildViewById(root, R.id.fourthSticker);
        fifthSticker = ViewBindings.findChildViewById(root, R.id.fifthSticker);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DetailStickerListBinding bind(View root) {
        return new DetailStickerListBinding((LinearLayout) root);
    }

    public static DetailStickerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.sticker_list_layout, parent, attachToParent));
    }
}
