// Generated the way the ViewBinding compiler writes bindings: layout fragment_csr_intro.
package cz.pelvalin.flow.rossmann.csr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import cz.pelvalin.flow.rossmann.ui.components.carousel.PageIndicator;
import cz.pelvalin.mobile.rossmann.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds every view of the layout that the code reaches by id. The constructor is private and only
 * bind calls it, after every lookup has passed, so an existing binding never holds a null view.
 */
public final class FragmentCsrIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vPartnersTitle;

  @NonNull
  public final ViewPager vPartnersPager;

  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final TextView vRulesLink;

  @NonNull
  public final MaterialButton vDonateButton;

  @NonNull
  public final ProgressBar vProgressBar;

  /**
   * This is a ConstraintLayout Group. Setting its visibility also sets the visibility of each view
   * that it references in the layout.
   */
  @NonNull
  public final Group vContentGroup;

  private FragmentCsrIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vPartnersTitle, @NonNull ViewPager vPartnersPager, @NonNull PageIndicator pageIndicator, @NonNull TextView vRulesLink, @NonNull MaterialButton vDonateButton, @NonNull ProgressBar vProgressBar, @NonNull Group vContentGroup) {
    this.rootView = rootView;
    this.vPartnersTitle = vPartnersTitle;
    this.vPartnersPager = vPartnersPager;
    this.pageIndicator = pageIndicator;
    this.vRulesLink = vRulesLink;
    this.vDonateButton = vDonateButton;
    this.vProgressBar = vProgressBar;
    this.vContentGroup = vContentGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsrIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsrIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching is done below, so a null
    // parent with attachToParent true ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_csr_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsrIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id on the first missing view.
    // The order of the lookups therefore decides which view the error names.
    missingId: {
      id = R.id.vPartnersTitle;
      // findChildViewById searches below rootView and returns null when no view has the id, which
      // ends the block.
      TextView vPartnersTitle = ViewBindings.findChildViewById(rootView, id);
      if (vPartnersTitle == null) {
        break missingId;
      }

      id = R.id.vPartnersPager;
      ViewPager vPartnersPager = ViewBindings.findChildViewById(rootView, id);
      if (vPartnersPager == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.vRulesLink;
      TextView vRulesLink = ViewBindings.findChildViewById(rootView, id);
      if (vRulesLink == null) {
        break missingId;
      }

      id = R.id.vDonateButton;
      MaterialButton vDonateButton = ViewBindings.findChildViewById(rootView, id);
      if (vDonateButton == null) {
        break missingId;
      }

      id = R.id.vProgressBar;
      ProgressBar vProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBar == null) {
        break missingId;
      }

      id = R.id.vContentGroup;
      Group vContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (vContentGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all seven children were found.
      return new FragmentCsrIntroBinding((ConstraintLayout) rootView, vPartnersTitle, vPartnersPager, pageIndicator, vRulesLink, vDonateButton, vProgressBar, vContentGroup);
    }
    // getResourceName gives the full name in the form package:id/vRulesLink, so the message names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
