/*
 * Binds a ConstraintLayout-rooted document screen to a PDFView, a StateLayout and a toolbar. bind
 * resolves the three children in order and returns the binding only when all of them exist. A
 * missing child ends in a NullPointerException naming its id.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pdfview.PDFView;

import cz.pelvalin.mobile.view.CenterTitleToolbar;
import cz.pelvalin.mobile.view.state.StateLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class PdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  /**
   * This field is filled from the child with id pdfStateLayout, not stateLayout; the field name
   * and the layout id differ.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final CenterTitleToolbar toolbar;

  private PdfBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfView,
      @NonNull StateLayout stateLayout, @NonNull CenterTitleToolbar toolbar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The id used here is pdfStateLayout, so that is the name the error reports when this child
      // is absent.
      id = R.id.pdfStateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CenterTitleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all three lookups. A root of another type throws
      // ClassCastException here.
      return new PdfBinding((ConstraintLayout) rootView, pdfView, stateLayout, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
