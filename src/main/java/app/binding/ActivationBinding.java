package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import b4.a_2;
import b4.b_2;

import cz.pelvalin.mobile.rossmann.R;

/**
 * Binding for the activation screen. It embeds two nested bindings for the active and inactive
 * point blocks, and both are required.
 */
public final class ActivationBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activationButton;

  @NonNull
  public final ActiveBlockPointsBinding activeBlock;

  @NonNull
  public final TextView activeLabel;

  @NonNull
  public final Barrier additionalBlocksBarrier;

  @NonNull
  public final InactiveBlockPointsBinding inactiveBlock;

  @NonNull
  public final AppCompatImageView promotionImage;

  private ActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activationButton, @NonNull ActiveBlockPointsBinding activeBlock,
      @NonNull TextView activeLabel, @NonNull Barrier additionalBlocksBarrier,
      @NonNull InactiveBlockPointsBinding inactiveBlock,
      @NonNull AppCompatImageView promotionImage) {
    this.rootView = rootView;
    this.activationButton = activationButton;
    this.activeBlock = activeBlock;
    this.activeLabel = activeLabel;
    this.additionalBlocksBarrier = additionalBlocksBarrier;
    this.inactiveBlock = inactiveBlock;
    this.promotionImage = promotionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout a() {
    return rootView;
  }

  /**
   * Lookups and nested binds run in field order. A null lookup breaks out with id holding the
   * failing ID.
   */
  @NonNull
  public static ActivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.vActivationButton;
      MaterialButton activationButton = (MaterialButton) b_2.a(rootView, id);
      if (activationButton == null) {
        break missingId;
      }

      id = R.ViewIds.vActiveBlock;
      // Kept as a plain View because it is passed to the nested binding rather than stored
      // directly.
      View vActiveBlock = b_2.a(rootView, id);
      if (vActiveBlock == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups here. Anything it throws is not handled
      // by this block and does not go through this method's message.
      ActiveBlockPointsBinding activeBlock = ActiveBlockPointsBinding.bind(vActiveBlock);

      id = R.ViewIds.vActiveLabel;
      TextView activeLabel = (TextView) b_2.a(rootView, id);
      if (activeLabel == null) {
        break missingId;
      }

      id = R.ViewIds.vAdditionalBlocksBarrier;
      Barrier additionalBlocksBarrier = (Barrier) b_2.a(rootView, id);
      if (additionalBlocksBarrier == null) {
        break missingId;
      }

      id = R.ViewIds.vInactiveBlock;
      View vInactiveBlock = b_2.a(rootView, id);
      if (vInactiveBlock == null) {
        break missingId;
      }
      // Same pattern as the active block. Its result is stored in place of the raw view.
      InactiveBlockPointsBinding inactiveBlock = InactiveBlockPointsBinding.bind(vInactiveBlock);

      id = R.ViewIds.vPromotionImage;
      AppCompatImageView promotionImage = (AppCompatImageView) b_2.a(rootView, id);
      if (promotionImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivationBinding((ConstraintLayout) rootView, activationButton, activeBlock,
          activeLabel, additionalBlocksBarrier, inactiveBlock, promotionImage);
    }
    // Reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
