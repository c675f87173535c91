/*
 * Binds a card layout whose CardView root must hold a barcode view, an expand icon and a logo
 * icon, looked up by ID in that order. The first one missing stops binding with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.barcode.XmlBarcodeImage;
import cz.pelvalin.mobile.rossmann.R;

public final class BarcodeCardBinding implements ViewBinding {

    private final CardView rootView;

    public final XmlBarcodeImage barcodeView;

    public final CardView cardView;

    public final AppCompatImageView expandView;

    public final AppCompatImageView logoView;

    private BarcodeCardBinding(CardView rootView, XmlBarcodeImage barcodeView, CardView cardView, AppCompatImageView expandView, AppCompatImageView logoView) {
        this.rootView = rootView;
        this.barcodeView = barcodeView;
        this.cardView = cardView;
        this.expandView = expandView;
        this.logoView = logoView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BarcodeCardBinding bind(View rootView) {
        int id;
        // Each break leaves id at the lookup that failed, and the lines after the block turn it
        // into a resource name for the exception message.
        missingId:
        {
            id = R.ViewIds.vBarcodeView;
            XmlBarcodeImage barcodeView = (XmlBarcodeImage) ViewBindings.findChildViewById(rootView, id);
            if (barcodeView == null) {
                break missingId;
            }

            // cardView is the root itself, so it and getRoot() return the same object. The cast
            // throws ClassCastException for any other root type.
            CardView cardView = (CardView) rootView;

            id = R.ViewIds.vExpand;
            AppCompatImageView expandView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (expandView == null) {
                break missingId;
            }

            id = R.ViewIds.vLogo;
            AppCompatImageView logoView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            return new BarcodeCardBinding((CardView) rootView, barcodeView, cardView, expandView, logoView);
        }
        // Resolves the failed ID to its resource name for the message; an ID the resources cannot
        // name makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
