/*
 * Wraps a root that is itself the card detail view, without any child lookups. rootView and
 * detailView hold the same object, so getRoot() and detailView are interchangeable.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cz.pelvalin.mobile.rossmann.club.customer.presentation.XmlCardDetailView;

public final class CardDetailBinding implements ViewBinding {
   @NonNull
   private final XmlCardDetailView rootView;

   @NonNull
   public final XmlCardDetailView detailView;

   private CardDetailBinding(@NonNull XmlCardDetailView rootView, @NonNull XmlCardDetailView detailView) {
      this.rootView = rootView;
      this.detailView = detailView;
   }

   @Override
   @NonNull
   public XmlCardDetailView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CardDetailBinding bind(@NonNull View rootView) {
      // This check catches a null root despite the annotation, failing with the message rootView
      // before the cast.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // A root of any other class fails here with ClassCastException.
         XmlCardDetailView view = (XmlCardDetailView)rootView;
         return new CardDetailBinding((XmlCardDetailView)rootView, view);
      }
   }
}
