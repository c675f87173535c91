/*
 * Binds a ConstraintLayout root to its MaterialButton and TextView for a tree that was inflated
 * elsewhere; there is no inflate method. The button is found under IdResources.dismissButton and
 * the text under IdResources.title, and a NullPointerException names whichever is missing first.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import screenmodel.IdResources;

public final class ButtonTextBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final MaterialButton button;

   @NonNull
   public final TextView title;

   private ButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull TextView title) {
      this.rootView = rootView;
      this.button = button;
      this.title = title;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ButtonTextBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so the error below reports the ID that failed.
      int id = IdResources.dismissButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
         id = IdResources.title;
         TextView title = ViewBindings.findChildViewById(rootView, id);
         if (title != null) {
            // The root is cast only after both children are found. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ButtonTextBinding((ConstraintLayout)rootView, button, title);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
