/*
 * Inflates or binds the activity_popup_tutorial layout. Its CoordinatorLayout root must contain a
 * background image, three LinearLayout blocks, two Guidelines, a proceed button and a toolbar.
 * Both inflate overloads end in bind, which resolves the eight children by ID in a fixed order and
 * throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class PopupTutorialBinding implements ViewBinding {

  private final CoordinatorLayout rootView;

  public final ImageView backgroundImage;

  public final LinearLayout clientCardBlock;

  public final LinearLayout clientPromotionsBlock;

  public final Guideline endGuide;

  public final MaterialButton proceedButton;

  public final LinearLayout productPromotionsBlock;

  public final Guideline startGuide;

  public final Toolbar toolbar;

  private PopupTutorialBinding(CoordinatorLayout rootView, ImageView backgroundImage, LinearLayout clientCardBlock, LinearLayout clientPromotionsBlock, Guideline endGuide, MaterialButton proceedButton, LinearLayout productPromotionsBlock, Guideline startGuide, Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.clientCardBlock = clientCardBlock;
    this.clientPromotionsBlock = clientPromotionsBlock;
    this.endGuide = endGuide;
    this.proceedButton = proceedButton;
    this.productPromotionsBlock = productPromotionsBlock;
    this.startGuide = startGuide;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout params and nothing is attached.
   */
  public static PopupTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that attaching happens below, while the parent still lends
    // layout params. addView throws NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.activity_popup_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupTutorialBinding bind(View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the block with that ID, which the
    // lines after it report.
    missingId: {
      id = R.ViewIds.vBackgroundImage;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.ViewIds.vClientCardBlock;
      LinearLayout clientCardBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clientCardBlock == null) {
        break missingId;
      }

      id = R.ViewIds.vClientPromotionsBlock;
      LinearLayout clientPromotionsBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clientPromotionsBlock == null) {
        break missingId;
      }

      // Guideline views are looked up and required like the visible ones, so removing either guide
      // from the layout makes bind throw.
      id = R.ViewIds.vEndGuide;
      Guideline endGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.ViewIds.vProceedButton;
      MaterialButton proceedButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.ViewIds.vProductPromotionsBlock;
      LinearLayout productPromotionsBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productPromotionsBlock == null) {
        break missingId;
      }

      id = R.ViewIds.vStartGuide;
      Guideline startGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.ViewIds.vToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor. The three LinearLayouts and the two Guidelines
      // share types, so a swap would compile and bind the wrong views.
      return new PopupTutorialBinding((CoordinatorLayout) rootView, backgroundImage, clientCardBlock,
          clientPromotionsBlock, endGuide, proceedButton, productPromotionsBlock, startGuide, toolbar);
    }
    // Resolves the missing ID to its resource name for the exception message; getResourceName
    // throws if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
