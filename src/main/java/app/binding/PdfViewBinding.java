/*
 * Binds a FrameLayout root that holds a PDFView and a ContentLoadingProgressBar. bind finds both
 * by id, the viewer first. If either is missing, it throws a NullPointerException naming the first
 * missing id; otherwise it returns a binding with all three references set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.pdfview.PDFView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class PdfViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private PdfViewBinding(@NonNull FrameLayout rootView, @NonNull PDFView pdfView,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.pdfView;
      // These ids are plain pdfView and progressBar, without the v prefix. A view of another type
      // under this id throws ClassCastException.
      PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Needs the root itself to be a FrameLayout.
      return new PdfViewBinding((FrameLayout) rootView, pdfView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
