/*
 * Binds a LinearLayout root to its toolbar view and a FrameLayout container, checking the toolbar
 * first and the container second. A binding is built only when both are present; otherwise a
 * NullPointerException names the first absent ID.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.view.RossmannLogoToolbar;

import screenmodel.IdResources;

public final class ToolbarBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final FrameLayout container;

   @NonNull
   public final RossmannLogoToolbar toolbar;

   /**
    * Parameters follow the lookup order, toolbar then container, not the order of the fields.
    */
   private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull RossmannLogoToolbar toolbar, @NonNull FrameLayout container) {
      this.rootView = rootView;
      this.container = container;
      this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ToolbarBinding bind(@NonNull View rootView) {
      int id = IdResources.toolbar;
      RossmannLogoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
         id = IdResources.container;
         FrameLayout container = ViewBindings.findChildViewById(rootView, id);
         if (container != null) {
            // The cast to LinearLayout runs only after both lookups succeed.
            return new ToolbarBinding((LinearLayout)rootView, toolbar, container);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
