/*
 * Binds a cart summary layout whose root is a StateLayout, gathering twenty-three child views into
 * public final fields: text labels, three LinearLayouts, a Barrier, a NestedScrollView and a
 * CartBottomActionView. bind looks each child up in a fixed order and stops at the first one
 * missing, throwing a NullPointerException that names its resource id. The root is never looked
 * up. It is stored twice, as the private root and as the stateLayout field, so getRoot and
 * stateLayout return the same object. Callers reach every view through these fields after a single
 * successful bind call.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.CartBottomActionView;
import cz.pelvalin.mobile.view.state.StateLayout;

public final class CartSummaryBinding implements ViewBinding {

  @NonNull
  private final StateLayout rootView;

  public final TextView title;

  public final LinearLayout summaryLayout;

  public final Barrier barrier;

  public final CartBottomActionView bottomAction;

  public final TextView subtitle;

  public final LinearLayout detailsLayout;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final NestedScrollView scrollView;

  /**
   * Set from the same rootView argument as the private root field rather than from a lookup, so it
   * is always identical to getRoot().
   */
  public final StateLayout stateLayout;

  public final LinearLayout footerLayout;

  public final TextView footer1;

  public final TextView footer2;

  public final TextView footer3;

  public final TextView footer4;

  public final TextView footer5;

  public final TextView footer6;

  public final TextView footer7;

  public final TextView footer8;

  public final TextView footer9;

  /**
   * Parameters follow the field declaration order. bind passes the root for both rootView and
   * stateLayout. The many TextView parameters share one type, so swapping two of them in a call
   * still compiles but wires the wrong views.
   */
  private CartSummaryBinding(@NonNull StateLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout summaryLayout, @NonNull Barrier barrier,
      @NonNull CartBottomActionView bottomAction, @NonNull TextView subtitle,
      @NonNull LinearLayout detailsLayout, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull NestedScrollView scrollView,
      @NonNull StateLayout stateLayout, @NonNull LinearLayout footerLayout,
      @NonNull TextView footer1, @NonNull TextView footer2, @NonNull TextView footer3,
      @NonNull TextView footer4, @NonNull TextView footer5, @NonNull TextView footer6,
      @NonNull TextView footer7, @NonNull TextView footer8, @NonNull TextView footer9) {
    this.rootView = rootView;
    this.title = title;
    this.summaryLayout = summaryLayout;
    this.barrier = barrier;
    this.bottomAction = bottomAction;
    this.subtitle = subtitle;
    this.detailsLayout = detailsLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.scrollView = scrollView;
    this.stateLayout = stateLayout;
    this.footerLayout = footerLayout;
    this.footer1 = footer1;
    this.footer2 = footer2;
    this.footer3 = footer3;
    this.footer4 = footer4;
    this.footer5 = footer5;
    this.footer6 = footer6;
    this.footer7 = footer7;
    this.footer8 = footer8;
    this.footer9 = footer9;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSummaryBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved. When a lookup returns null, the break leaves it at that id for
    // the message after the block.
    int id;
    parsingFailure: {
      // Lookups run top to bottom, and the first null ends the block. For example, with footer_4
      // absent, the title through footer_3 lookups succeed, footer_5 onward are skipped, and the
      // message names footer_4.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break parsingFailure;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break parsingFailure;
      }

      // Barrier is a ConstraintLayout helper view, so it is found by id like any other child and
      // must exist in the layout for bind to succeed.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break parsingFailure;
      }

      id = R.id.bottom_action;
      // These casts throw ClassCastException, not the missing-view NullPointerException, when a
      // view with the right id has a different type.
      CartBottomActionView bottomAction = (CartBottomActionView) ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break parsingFailure;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break parsingFailure;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break parsingFailure;
      }

      id = R.id.label_1;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break parsingFailure;
      }

      id = R.id.label_2;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break parsingFailure;
      }

      id = R.id.label_3;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break parsingFailure;
      }

      id = R.id.label_4;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break parsingFailure;
      }

      id = R.id.label_5;
      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break parsingFailure;
      }

      id = R.id.label_6;
      TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break parsingFailure;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break parsingFailure;
      }

      // No lookup sits between the scroll view and the footer layout for the state layout field,
      // because bind supplies the root for that role.
      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break parsingFailure;
      }

      id = R.id.footer_1;
      TextView footer1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer1 == null) {
        break parsingFailure;
      }

      id = R.id.footer_2;
      TextView footer2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer2 == null) {
        break parsingFailure;
      }

      id = R.id.footer_3;
      TextView footer3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer3 == null) {
        break parsingFailure;
      }

      id = R.id.footer_4;
      TextView footer4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer4 == null) {
        break parsingFailure;
      }

      id = R.id.footer_5;
      TextView footer5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer5 == null) {
        break parsingFailure;
      }

      id = R.id.footer_6;
      TextView footer6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer6 == null) {
        break parsingFailure;
      }

      id = R.id.footer_7;
      TextView footer7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer7 == null) {
        break parsingFailure;
      }

      id = R.id.footer_8;
      TextView footer8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer8 == null) {
        break parsingFailure;
      }

      id = R.id.footer_9;
      TextView footer9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer9 == null) {
        break parsingFailure;
      }

      // Both StateLayout casts act on the same root. If the root is not a StateLayout, the cast
      // throws ClassCastException only after all twenty-three lookups have succeeded.
      return new CartSummaryBinding((StateLayout) rootView, title, summaryLayout, barrier, bottomAction, subtitle, detailsLayout, label1, label2, label3, label4, label5, label6, scrollView, (StateLayout) rootView, footerLayout, footer1, footer2, footer3, footer4, footer5, footer6, footer7, footer8, footer9);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the id as named in resources.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
