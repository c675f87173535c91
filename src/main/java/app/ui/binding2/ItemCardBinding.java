/*
 * Binds an item card whose root is a MaterialCardView, collecting thirteen children: two
 * MaterialButtons, an ItemCounterView, a Flow helper, a LoadingView, five TextViews, a
 * LinearLayout, a SimpleImageLoadingView and a MaterialTextView title. bind resolves them in a
 * fixed order and builds the binding only after all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the card passed to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import cz.pelvalin.mobile.view.ItemCounterView;
import cz.pelvalin.mobile.view.SimpleImageLoadingView;
import cz.pelvalin.mobile.view.state.LoadingView;

public final class ItemCardBinding implements ViewBinding {

  @NonNull
  private final MaterialCardView rootView;

  public final MaterialButton actionButton;

  @NonNull
  public final ItemCounterView itemCounter;

  /**
   * Flow is a ConstraintLayout virtual layout helper. Because it is a View, findChildViewById can
   * return it, and it must be present for bind to succeed.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final SimpleImageLoadingView imageView;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  public final MaterialButton secondButton;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Parameters follow lookup order. label1 through label5 are all TextView, so swapping two of
   * them in a call compiles but wires the wrong views.
   */
  private ItemCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton actionButton,
      @NonNull ItemCounterView itemCounter, @NonNull Flow flow,
      @NonNull LoadingView loadingView, @NonNull TextView label1,
      @NonNull LinearLayout detailsLayout, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull SimpleImageLoadingView imageView, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull MaterialButton secondButton,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemCounter = itemCounter;
    this.flow = flow;
    this.loadingView = loadingView;
    this.label1 = label1;
    this.detailsLayout = detailsLayout;
    this.label2 = label2;
    this.label3 = label3;
    this.imageView = imageView;
    this.label4 = label4;
    this.label5 = label5;
    this.secondButton = secondButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. A null result breaks out with id still set, and the message
    // after the block resolves it to a name.
    int id;
    parsingFailure: {
      // This is the first lookup. If action_button is missing, none of the twelve later lookups
      // run, and the message names action_button.
      id = R.id.action_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break parsingFailure;
      }

      id = R.id.item_counter;
      ItemCounterView itemCounter = (ItemCounterView) ViewBindings.findChildViewById(rootView, id);
      if (itemCounter == null) {
        break parsingFailure;
      }

      id = R.id.flow;
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break parsingFailure;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break parsingFailure;
      }

      // The card text ids carry a card_ prefix (card_label_1 through card_label_5, plus
      // card_details_layout), while image_view, second_button and title_text do not. Each name
      // must match the layout exactly.
      id = R.id.card_label_1;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break parsingFailure;
      }

      id = R.id.card_details_layout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break parsingFailure;
      }

      id = R.id.card_label_2;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break parsingFailure;
      }

      id = R.id.card_label_3;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break parsingFailure;
      }

      // image_view must resolve to a SimpleImageLoadingView. A view of another class under this id
      // makes the cast throw ClassCastException instead of the missing-view message.
      id = R.id.image_view;
      SimpleImageLoadingView imageView = (SimpleImageLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break parsingFailure;
      }

      id = R.id.card_label_4;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break parsingFailure;
      }

      id = R.id.card_label_5;
      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break parsingFailure;
      }

      id = R.id.second_button;
      MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break parsingFailure;
      }

      id = R.id.title_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break parsingFailure;
      }

      // The root is cast to MaterialCardView last, after all thirteen children were found, so a
      // wrong root type surfaces only once the lookups pass.
      return new ItemCardBinding((MaterialCardView) rootView, actionButton, itemCounter,
          flow, loadingView, label1, detailsLayout, label2,
          label3, imageView, label4, label5, secondButton,
          titleText);
    }
    // id still holds the failing lookup's id here, because every path into this statement comes
    // from a break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
