/*
 * Keeps typed references to the children of a ConstraintLayout root. The static bind method
 * searches the root for six children by id in a fixed order, turns two of them into nested
 * bindings, and passes all of them to the private constructor. A missing child stops the search
 * and raises a NullPointerException that names that child's id, so a half-filled binding is never
 * built.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.mobile.rossmann.R;

public final class ActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton vActivationButton;

  /**
   * Holds the binding built from the vActiveBlock subtree, not the subtree view itself; that
   * subtree's children are reached through it.
   */
  @NonNull
  public final ActiveBlockPointsBinding vActiveBlock;

  @NonNull
  public final TextView vActiveLabel;

  @NonNull
  public final Barrier vAdditionalBlocksBarrier;

  @NonNull
  public final InactiveBlockPointsBinding vInactiveBlock;

  @NonNull
  public final AppCompatImageView vPromotionImage;

  private ActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activationButton, @NonNull ActiveBlockPointsBinding activeBlock,
      @NonNull TextView activeLabel, @NonNull Barrier additionalBlocksBarrier,
      @NonNull InactiveBlockPointsBinding inactiveBlock,
      @NonNull AppCompatImageView promotionImage) {
    this.rootView = rootView;
    this.vActivationButton = activationButton;
    this.vActiveBlock = activeBlock;
    this.vActiveLabel = activeLabel;
    this.vAdditionalBlocksBarrier = additionalBlocksBarrier;
    this.vInactiveBlock = inactiveBlock;
    this.vPromotionImage = promotionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.ViewIds.vActivationButton;
      MaterialButton activationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (activationButton == null) {
        break missingId;
      }

      id = R.ViewIds.vActiveBlock;
      View vActiveBlock = ViewBindings.findChildViewById(rootView, id);
      if (vActiveBlock == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a real view.
      ActiveBlockPointsBinding activeBlock = ActiveBlockPointsBinding.bind(vActiveBlock);

      id = R.ViewIds.vActiveLabel;
      TextView activeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      // Example: with the label missing, the button and the active block have already been found,
      // id is R.ViewIds.vActiveLabel, and the last three children are never searched.
      if (activeLabel == null) {
        break missingId;
      }

      id = R.ViewIds.vAdditionalBlocksBarrier;
      Barrier additionalBlocksBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (additionalBlocksBarrier == null) {
        break missingId;
      }

      id = R.ViewIds.vInactiveBlock;
      View vInactiveBlock = ViewBindings.findChildViewById(rootView, id);
      if (vInactiveBlock == null) {
        break missingId;
      }
      InactiveBlockPointsBinding inactiveBlock = InactiveBlockPointsBinding.bind(vInactiveBlock);

      id = R.ViewIds.vPromotionImage;
      AppCompatImageView promotionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root itself is a ConstraintLayout.
      return new ActivationBinding((ConstraintLayout) rootView, activationButton, activeBlock,
          activeLabel, additionalBlocksBarrier, inactiveBlock, promotionImage);
    }
    // Reached only through a break, because the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
