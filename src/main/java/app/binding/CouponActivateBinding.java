package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.views.CouponsHeaderView;

/**
 * Holds direct references to every view of the coupon activation layout, so callers avoid repeated
 * lookups. All fields are set once in the constructor and never reassigned. A binding stays tied
 * to the single view hierarchy it was bound to.
 */
public final class CouponActivateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout vActivateBlock;

  @NonNull
  public final MaterialButton activateButton;

  @NonNull
  public final SpinKitView vActivateProgress;

  @NonNull
  public final ConstraintLayout vActivatedNoDeactivationBlock;

  @NonNull
  public final ConstraintLayout vActiveBlock;

  @NonNull
  public final TextView activeBlockPoints;

  @NonNull
  public final TextView activeBlockText;

  /**
   * This is the same type as the imported CouponsHeaderView; the qualified name changes nothing.
   */
  @NonNull
  public final cz.pelvalin.mobile.rossmann.views.CouponsHeaderView couponsHeader;

  @NonNull
  public final MaterialButton deactivateButton;

  @NonNull
  public final SpinKitView vDeactivateProgress;

  @NonNull
  public final AppCompatTextView vDescription;

  @NonNull
  public final AppCompatImageView vDetailImage;

  @NonNull
  public final ConstraintLayout vImageBlock;

  @NonNull
  public final ConstraintLayout vNotEnoughPointsBlock;

  @NonNull
  public final MaterialButton notEnoughPointsDisabledButton;

  @NonNull
  public final AppCompatTextView notEnoughPointsInfoLabel;

  @NonNull
  public final AppCompatTextView notEnoughPointsLabel;

  @NonNull
  public final ProgressBar vProgressBar;

  @NonNull
  public final AppCompatTextView vTitle;

  private CouponActivateBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout activateBlock,
      @NonNull MaterialButton activateButton, @NonNull SpinKitView activateProgress,
      @NonNull ConstraintLayout activatedNoDeactivationBlock, @NonNull ConstraintLayout activeBlock,
      @NonNull TextView activeBlockPoints, @NonNull TextView activeBlockText,
      @NonNull CouponsHeaderView couponsHeader, @NonNull MaterialButton deactivateButton,
      @NonNull SpinKitView deactivateProgress, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView detailImage, @NonNull ConstraintLayout imageBlock,
      @NonNull ConstraintLayout notEnoughPointsBlock,
      @NonNull MaterialButton notEnoughPointsDisabledButton,
      @NonNull AppCompatTextView notEnoughPointsInfoLabel,
      @NonNull AppCompatTextView notEnoughPointsLabel, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.vActivateBlock = activateBlock;
    this.activateButton = activateButton;
    this.vActivateProgress = activateProgress;
    this.vActivatedNoDeactivationBlock = activatedNoDeactivationBlock;
    this.vActiveBlock = activeBlock;
    this.activeBlockPoints = activeBlockPoints;
    this.activeBlockText = activeBlockText;
    this.couponsHeader = couponsHeader;
    this.deactivateButton = deactivateButton;
    this.vDeactivateProgress = deactivateProgress;
    this.vDescription = description;
    this.vDetailImage = detailImage;
    this.vImageBlock = imageBlock;
    this.vNotEnoughPointsBlock = notEnoughPointsBlock;
    this.notEnoughPointsDisabledButton = notEnoughPointsDisabledButton;
    this.notEnoughPointsInfoLabel = notEnoughPointsInfoLabel;
    this.notEnoughPointsLabel = notEnoughPointsLabel;
    this.vProgressBar = progressBar;
    this.vTitle = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child under rootView in a fixed order and builds the binding. Throws
   * NullPointerException naming the first id whose lookup yields null, and ids after it are never
   * looked up. A view of the wrong class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static CouponActivateBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path, with
    // id still holding the id that failed.
    missingId: {
      // id must be assigned before each lookup so that, on null, the message names the view that
      // was actually missing.
      id = R.id.vActivateBlock;
      ConstraintLayout activateBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activateBlock == null) {
        break missingId;
      }

      id = R.id.vActivateButton;
      MaterialButton activateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.vActivateProgress;
      SpinKitView activateProgress = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (activateProgress == null) {
        break missingId;
      }

      id = R.id.vActivatedNoDeactivationBlock;
      ConstraintLayout activatedNoDeactivationBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activatedNoDeactivationBlock == null) {
        break missingId;
      }

      id = R.id.vActiveBlock;
      ConstraintLayout activeBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeBlock == null) {
        break missingId;
      }

      id = R.id.vActiveBlockPoints;
      TextView activeBlockPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activeBlockPoints == null) {
        break missingId;
      }

      id = R.id.vActiveBlockText;
      TextView activeBlockText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activeBlockText == null) {
        break missingId;
      }

      id = R.id.vCouponsHeader;
      CouponsHeaderView couponsHeader = (CouponsHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (couponsHeader == null) {
        break missingId;
      }

      id = R.id.vDeactivateButton;
      MaterialButton deactivateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deactivateButton == null) {
        break missingId;
      }

      id = R.id.vDeactivateProgress;
      SpinKitView deactivateProgress = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (deactivateProgress == null) {
        break missingId;
      }

      id = R.id.vDescription;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.vDetailImage;
      AppCompatImageView detailImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.vImageBlock;
      ConstraintLayout imageBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageBlock == null) {
        break missingId;
      }

      id = R.id.vNotEnoughPointsBlock;
      ConstraintLayout notEnoughPointsBlock = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (notEnoughPointsBlock == null) {
        break missingId;
      }

      id = R.id.vNotEnoughPointsDisabledButton;
      MaterialButton notEnoughPointsDisabledButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (notEnoughPointsDisabledButton == null) {
        break missingId;
      }

      id = R.id.vNotEnoughPointsInfoLabel;
      AppCompatTextView notEnoughPointsInfoLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notEnoughPointsInfoLabel == null) {
        break missingId;
      }

      id = R.id.vNotEnoughPointsLabel;
      AppCompatTextView notEnoughPointsLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notEnoughPointsLabel == null) {
        break missingId;
      }

      id = R.id.vProgressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vTitle;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView itself must be a ScrollView. Otherwise this cast throws ClassCastException even
      // though every child was found.
      return new CouponActivateBinding((ScrollView) rootView, activateBlock, activateButton,
          activateProgress, activatedNoDeactivationBlock, activeBlock, activeBlockPoints,
          activeBlockText, couponsHeader, deactivateButton, deactivateProgress, description,
          detailImage, imageBlock, notEnoughPointsBlock, notEnoughPointsDisabledButton,
          notEnoughPointsInfoLabel, notEnoughPointsLabel, progressBar, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
