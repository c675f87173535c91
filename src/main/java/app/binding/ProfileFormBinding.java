/*
 * Binds one inflated profile form layout, whose root is a ScrollView, to typed fields so callers
 * can reach each child view without their own id lookups. The static bind method searches the
 * given root for every listed id in a fixed sequence and casts each result to its expected widget
 * type. It wraps the birthday child in its own BirthdayPickerBinding, and only when every lookup
 * succeeds does it pass all references to the private constructor. A missing view stops binding
 * with an exception naming its resource, so no partly filled binding is ever returned. After
 * construction the object holds only final references and does no further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.views.ErrorView;

/**
 * Instances come only from bind, because the constructor is private, so a caller holding one knows
 * every public field below is non-null. Each field is final and set once. The binding keeps
 * references to views it neither inflates nor detaches, so it stays useful only as long as the
 * view tree passed to bind.
 */
public final class ProfileFormBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot(). It is the same ScrollView object that bind received,
     * after its cast.
     */
    private final ScrollView rootView;

    public final MaterialButton addChildButton;

    public final TextView addChildLabel;

    public final AppCompatTextView additionalInfo;

    /**
     * A ConstraintLayout Barrier takes its position from the views it references, so siblings
     * constrained to it move as those views change size or visibility; it draws nothing itself.
     */
    public final Barrier birthdayBarrier;

    /**
     * Typed as the app's own ErrorView, so the lookup in bind casts to that class and throws
     * ClassCastException if the layout puts a different view type under vBirthdayError.
     */
    public final ErrorView birthdayError;

    public final TextView birthdayLabel;

    /**
     * Unlike the other fields, this is a nested binding rather than a view. bind finds the child
     * with id vBirthdayValue and stores only the result of BirthdayPickerBinding.bind on it; the
     * raw child View is not kept as a field here.
     */
    public final BirthdayPickerBinding birthdayValue;

    public final MaterialButton cancelClubButton;

    public final TextView cancelClubText;

    public final MaterialButton cancelRossmanekButton;

    /**
     * Setting visibility on a ConstraintLayout Group applies it to every view the group
     * references, so changing this one field hides or shows that whole set at once. Which views
     * belong to the group is decided by the layout, not by this class.
     */
    public final Group cancelRossmanekGroup;

    public final TextView cancelRossmanekText;

    public final MaterialButton changeEmailButton;

    public final MaterialButton changePasswordButton;

    public final LinearLayout childSection;

    public final Barrier childSectionBarrier;

    public final TextInputEditText city;

    public final Barrier cityBarrier;

    public final ErrorView cityError;

    public final TextInputLayout cityInputLayout;

    public final ConstraintLayout constraintLayout;

    public final TextInputEditText email;

    public final TextInputLayout emailInputLayout;

    public final TextView emailWarning;

    /**
     * A Guideline is a zero-size positioning aid for ConstraintLayout children; holding a
     * reference lets code move it at runtime through its guide begin, end or percent setters.
     */
    public final Guideline endGuide;

    public final TextInputEditText houseNumber;

    public final ErrorView houseNumberError;

    /**
     * Unlike city, name, phone, street and zip, the house number has an edit text, an error and a
     * layout but no Barrier field, and this layout's name leaves out Input. Code that handles
     * these field groups uniformly must treat it separately.
     */
    public final TextInputLayout houseNumberLayout;

    public final Barrier lastNameBarrier;

    public final ErrorView lastNameError;

    /**
     * The lastName prefix covers only a barrier, an error and this layout; no edit text carries
     * that prefix. surname is the only edit text field whose name matches no layout field.
     */
    public final TextInputLayout lastNameInputLayout;

    public final MaterialButton logoutButton;

    public final AppCompatImageView membershipClubLogo;

    public final AppCompatImageView membershipRossmanekLogo;

    public final ConstraintLayout membershipSection;

    public final TextView membershipTitle;

    public final TextInputEditText name;

    public final Barrier nameBarrier;

    public final ErrorView nameError;

    public final TextInputLayout nameInputLayout;

    public final SwitchCompat newslettersSwitch;

    public final SwitchCompat notificationsSwitch;

    public final TextView notificationsTitle;

    public final AppCompatCheckBox personalDataAgreementRossmanek;

    public final TextView personalDataAgreementRossmanekLabel;

    public final TextInputEditText phone;

    public final Barrier phoneBarrier;

    public final ErrorView phoneError;

    public final TextInputLayout phoneInputLayout;

    public final ProgressBar progressBar;

    /**
     * Another Group: visibility set on it reaches all of its referenced views together, just as
     * with cancelRossmanekGroup.
     */
    public final Group rossmanekAgreementsGroup;

    public final Barrier rossmanekBarrier;

    /**
     * Also a Group, so the same collective visibility rule applies to the views it references.
     */
    public final Group rossmanekBottomGroup;

    public final AppCompatImageView rossmanekLogo;

    public final ConstraintLayout rossmanekSection;

    public final SwitchCompat rossmanekSwitch;

    public final MaterialButton saveButton;

    /**
     * This is the root itself, not a separate child. bind passes the root ScrollView in this
     * position of the constructor call, so scrollContent and getRoot() return the same instance.
     */
    public final ScrollView scrollContent;

    /**
     * Paired with endGuide. Both Guidelines are looked up like any other child, so a layout
     * lacking either one makes bind fail even though neither draws anything.
     */
    public final Guideline startGuide;

    public final TextInputEditText street;

    public final Barrier streetBarrier;

    public final ErrorView streetError;

    public final TextInputLayout streetInputLayout;

    public final TextInputEditText surname;

    public final TextInputEditText zip;

    public final Barrier zipBarrier;

    public final ErrorView zipError;

    public final TextInputLayout zipInputLayout;

    /**
     * Takes every reference by position, in the same order bind passes them. Many parameters share
     * a type (several TextInputEditText, Barrier, ErrorView, MaterialButton and SwitchCompat
     * values), so swapping two of them at the call site still compiles and silently wires the
     * wrong view to a field. scrollRoot and scrollContent receive the same object from bind.
     */
    private ProfileFormBinding(
        ScrollView scrollRoot, MaterialButton addChildButton, TextView addChildLabel, AppCompatTextView additionalInfo, Barrier birthdayBarrier,
        ErrorView birthdayError, TextView birthdayLabel, BirthdayPickerBinding birthdayValue, MaterialButton cancelClubButton, TextView cancelClubText,
        MaterialButton cancelRossmanekButton, Group cancelRossmanekGroup, TextView cancelRossmanekText, MaterialButton changeEmailButton, MaterialButton changePasswordButton, LinearLayout childSection,
        Barrier childSectionBarrier, TextInputEditText city, Barrier cityBarrier, ErrorView cityError, TextInputLayout cityInputLayout, ConstraintLayout constraintLayout,
        TextInputEditText email, TextInputLayout emailInputLayout, TextView emailWarning, Guideline endGuide, TextInputEditText houseNumber, ErrorView houseNumberError,
        TextInputLayout houseNumberLayout, Barrier lastNameBarrier, ErrorView lastNameError, TextInputLayout lastNameInputLayout, MaterialButton logoutButton, AppCompatImageView membershipClubLogo,
        AppCompatImageView membershipRossmanekLogo, ConstraintLayout membershipSection, TextView membershipTitle, TextInputEditText name, Barrier nameBarrier, ErrorView nameError,
        TextInputLayout nameInputLayout, SwitchCompat newslettersSwitch, SwitchCompat notificationsSwitch, TextView notificationsTitle, AppCompatCheckBox personalDataAgreementRossmanek, TextView personalDataAgreementRossmanekLabel,
        TextInputEditText phone, Barrier phoneBarrier, ErrorView phoneError, TextInputLayout phoneInputLayout, ProgressBar progressBar, Group rossmanekAgreementsGroup,
        Barrier rossmanekBarrier, Group rossmanekBottomGroup, AppCompatImageView rossmanekLogo, ConstraintLayout rossmanekSection, SwitchCompat rossmanekSwitch, MaterialButton saveButton,
        ScrollView scrollContent, Guideline startGuide, TextInputEditText street, Barrier streetBarrier, ErrorView streetError, TextInputLayout streetInputLayout,
        TextInputEditText surname, TextInputEditText zip, Barrier zipBarrier, ErrorView zipError, TextInputLayout zipInputLayout) {
        // Set from the first parameter rather than from scrollContent, although bind supplies the
        // same ScrollView for both.
        this.rootView = scrollRoot;
        this.addChildButton = addChildButton;
        this.addChildLabel = addChildLabel;
        this.additionalInfo = additionalInfo;
        this.birthdayBarrier = birthdayBarrier;
        this.birthdayError = birthdayError;
        this.birthdayLabel = birthdayLabel;
        this.birthdayValue = birthdayValue;
        this.cancelClubButton = cancelClubButton;
        this.cancelClubText = cancelClubText;
        this.cancelRossmanekButton = cancelRossmanekButton;
        this.cancelRossmanekGroup = cancelRossmanekGroup;
        this.cancelRossmanekText = cancelRossmanekText;
        this.changeEmailButton = changeEmailButton;
        this.changePasswordButton = changePasswordButton;
        this.childSection = childSection;
        this.childSectionBarrier = childSectionBarrier;
        this.city = city;
        this.cityBarrier = cityBarrier;
        this.cityError = cityError;
        this.cityInputLayout = cityInputLayout;
        this.constraintLayout = constraintLayout;
        this.email = email;
        this.emailInputLayout = emailInputLayout;
        this.emailWarning = emailWarning;
        this.endGuide = endGuide;
        this.houseNumber = houseNumber;
        this.houseNumberError = houseNumberError;
        this.houseNumberLayout = houseNumberLayout;
        this.lastNameBarrier = lastNameBarrier;
        this.lastNameError = lastNameError;
        this.lastNameInputLayout = lastNameInputLayout;
        this.logoutButton = logoutButton;
        this.membershipClubLogo = membershipClubLogo;
        this.membershipRossmanekLogo = membershipRossmanekLogo;
        this.membershipSection = membershipSection;
        this.membershipTitle = membershipTitle;
        this.name = name;
        this.nameBarrier = nameBarrier;
        this.nameError = nameError;
        this.nameInputLayout = nameInputLayout;
        this.newslettersSwitch = newslettersSwitch;
        this.notificationsSwitch = notificationsSwitch;
        this.notificationsTitle = notificationsTitle;
        this.personalDataAgreementRossmanek = personalDataAgreementRossmanek;
        this.personalDataAgreementRossmanekLabel = personalDataAgreementRossmanekLabel;
        this.phone = phone;
        this.phoneBarrier = phoneBarrier;
        this.phoneError = phoneError;
        this.phoneInputLayout = phoneInputLayout;
        this.progressBar = progressBar;
        this.rossmanekAgreementsGroup = rossmanekAgreementsGroup;
        this.rossmanekBarrier = rossmanekBarrier;
        this.rossmanekBottomGroup = rossmanekBottomGroup;
        this.rossmanekLogo = rossmanekLogo;
        this.rossmanekSection = rossmanekSection;
        this.rossmanekSwitch = rossmanekSwitch;
        this.saveButton = saveButton;
        this.scrollContent = scrollContent;
        this.startGuide = startGuide;
        this.street = street;
        this.streetBarrier = streetBarrier;
        this.streetError = streetError;
        this.streetInputLayout = streetInputLayout;
        this.surname = surname;
        this.zip = zip;
        this.zipBarrier = zipBarrier;
        this.zipError = zipError;
        this.zipInputLayout = zipInputLayout;
    }

    /**
     * Narrows the ViewBinding return type from View to ScrollView, which is allowed as a covariant
     * override, so callers can use scroll methods on the root without a cast. It returns the very
     * object that was passed to bind.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    public static ProfileFormBinding bind(View rootView) {
        // Reassigned before every lookup instead of passing ids inline, so that when a check fails
        // and control drops to the throw, it still holds the id that produced null. Example: if
        // vCity is absent, the checks from vAddChildButton through vChildSectionBarrier pass,
        // viewId becomes vCity, city is null, and the message names that id's resource.
        int viewId;
        viewId = R.ViewIds.vAddChildButton;
        // ViewBindings.findChildViewById searches the children of rootView and their descendants
        // and returns null when nothing matches. The cast then checks the type, so a view that
        // exists under this id but has another class fails with ClassCastException instead of the
        // missing-view message.
        MaterialButton addChildButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        // Each lookup nests inside the success branch of the one before it, so lookups run in this
        // fixed order and the first null ends the chain. Every closing brace then falls through to
        // the code after the last brace, which reports the failing id.
        if (addChildButton != null) {
        viewId = R.ViewIds.vAddChildLabel;
        TextView addChildLabel = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (addChildLabel != null) {
        viewId = R.ViewIds.vAdditionalInfo;
        AppCompatTextView additionalInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (additionalInfo != null) {
        viewId = R.ViewIds.vBirthdayBarrier;
        Barrier birthdayBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (birthdayBarrier != null) {
        viewId = R.ViewIds.vBirthdayError;
        ErrorView birthdayError = (ErrorView) ViewBindings.findChildViewById(rootView, viewId);
        if (birthdayError != null) {
        viewId = R.ViewIds.vBirthdayLabel;
        TextView birthdayLabel = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (birthdayLabel != null) {
        viewId = R.ViewIds.vBirthdayValue;
        // Found as a plain View without a cast, because it is not stored itself;
        // BirthdayPickerBinding.bind turns it into the nested binding. Any exception that call
        // throws leaves this method before the remaining lookups run.
        View birthdayValue = ViewBindings.findChildViewById(rootView, viewId);
        if (birthdayValue != null) {
        // The local is named birthdayPicker, but it is passed in the birthdayValue position of the
        // constructor and ends up in the birthdayValue field.
        final BirthdayPickerBinding birthdayPicker = BirthdayPickerBinding.bind(birthdayValue);
        viewId = R.ViewIds.vCancelClubButton;
        MaterialButton cancelClubButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (cancelClubButton != null) {
        viewId = R.ViewIds.vCancelClubText;
        TextView cancelClubText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (cancelClubText != null) {
        viewId = R.ViewIds.vCancelRossmanekButton;
        MaterialButton cancelRossmanekButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (cancelRossmanekButton != null) {
        viewId = R.ViewIds.vCancelRossmanekGroup;
        Group cancelRossmanekGroup = (Group) ViewBindings.findChildViewById(rootView, viewId);
        if (cancelRossmanekGroup != null) {
        viewId = R.ViewIds.vCancelRossmanekText;
        TextView cancelRossmanekText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (cancelRossmanekText != null) {
        viewId = R.ViewIds.vChangeEmailButton;
        MaterialButton changeEmailButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (changeEmailButton != null) {
        viewId = R.ViewIds.vChangePasswordButton;
        MaterialButton changePasswordButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (changePasswordButton != null) {
        viewId = R.ViewIds.vChildSection;
        LinearLayout childSection = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (childSection != null) {
        viewId = R.ViewIds.vChildSectionBarrier;
        Barrier childSectionBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (childSectionBarrier != null) {
        viewId = R.ViewIds.vCity;
        TextInputEditText city = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (city != null) {
        viewId = R.ViewIds.vCityBarrier;
        Barrier cityBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (cityBarrier != null) {
        viewId = R.ViewIds.vCityError;
        ErrorView cityError = (ErrorView) ViewBindings.findChildViewById(rootView, viewId);
        if (cityError != null) {
        viewId = R.ViewIds.vCityInputLayout;
        TextInputLayout cityInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (cityInputLayout != null) {
        // Looked up by its own id under the root. It is a separate child ConstraintLayout, not the
        // ScrollView root, which is reachable only through getRoot or scrollContent.
        viewId = R.ViewIds.vConstraintLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (constraintLayout != null) {
        viewId = R.ViewIds.vEmail;
        TextInputEditText email = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (email != null) {
        viewId = R.ViewIds.vEmailInputLayout;
        TextInputLayout emailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (emailInputLayout != null) {
        viewId = R.ViewIds.vEmailWarning;
        TextView emailWarning = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (emailWarning != null) {
        viewId = R.ViewIds.vEndGuide;
        Guideline endGuide = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
        if (endGuide != null) {
        viewId = R.ViewIds.vHouseNumber;
        TextInputEditText houseNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (houseNumber != null) {
        viewId = R.ViewIds.vHouseNumberError;
        ErrorView houseNumberError = (ErrorView) ViewBindings.findChildViewById(rootView, viewId);
        if (houseNumberError != null) {
        viewId = R.ViewIds.vHouseNumberLayout;
        TextInputLayout houseNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (houseNumberLayout != null) {
        viewId = R.ViewIds.vLastNameBarrier;
        Barrier lastNameBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (lastNameBarrier != null) {
        viewId = R.ViewIds.vLastNameError;
        ErrorView lastNameError = (ErrorView) ViewBindings.findChildViewById(rootView, viewId);
        if (lastNameError != null) {
        viewId = R.ViewIds.vLastNameInputLayout;
        TextInputLayout lastNameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (lastNameInputLayout != null) {
        viewId = R.ViewIds.vLogoutButton;
        MaterialButton logoutButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (logoutButton != null) {
        viewId = R.ViewIds.vMembershipClubLogo;
        AppCompatImageView membershipClubLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (membershipClubLogo != null) {
        viewId = R.ViewIds.vMembershipRossmanekLogo;
        AppCompatImageView membershipRossmanekLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (membershipRossmanekLogo != null) {
        viewId = R.ViewIds.vMembershipSection;
        ConstraintLayout membershipSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (membershipSection != null) {
        viewId = R.ViewIds.vMembershipTitle;
        TextView membershipTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (membershipTitle != null) {
        viewId = R.ViewIds.vName;
        TextInputEditText name = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (name != null) {
        viewId = R.ViewIds.vNameBarrier;
        Barrier nameBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (nameBarrier != null) {
        viewId = R.ViewIds.vNameError;
        ErrorView nameError = (ErrorView) ViewBindings.findChildViewById(rootView, viewId);
        if (nameError != null) {
        viewId = R.ViewIds.vNameInputLayout;
        TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (nameInputLayout != null) {
        viewId = R.ViewIds.vNewslettersSwitch;
        SwitchCompat newslettersSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, viewId);
        if (newslettersSwitch != null) {
        viewId = R.ViewIds.vNotificationsSwitch;
        SwitchCompat notificationsSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, viewId);
        if (notificationsSwitch != null) {
        viewId = R.ViewIds.vNotificationsTitle;
        TextView notificationsTitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (notificationsTitle != null) {
        viewId = R.ViewIds.vPersonalDataAgreementRossmanek;
        AppCompatCheckBox personalDataAgreementRossmanek = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, viewId);
        if (personalDataAgreementRossmanek != null) {
        viewId = R.ViewIds.vPersonalDataAgreementRossmanekLabel;
        TextView personalDataAgreementRossmanekLabel = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (personalDataAgreementRossmanekLabel != null) {
        viewId = R.ViewIds.vPhone;
        TextInputEditText phone = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (phone != null) {
        viewId = R.ViewIds.vPhoneBarrier;
        Barrier phoneBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (phoneBarrier != null) {
        viewId = R.ViewIds.vPhoneError;
        ErrorView phoneError = (ErrorView) ViewBindings.findChildViewById(rootView, viewId);
        if (phoneError != null) {
        viewId = R.ViewIds.vPhoneInputLayout;
        TextInputLayout phoneInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (phoneInputLayout != null) {
        viewId = R.ViewIds.vProgressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
        if (progressBar != null) {
        viewId = R.ViewIds.vRossmanekAgreementsGroup;
        Group rossmanekAgreementsGroup = (Group) ViewBindings.findChildViewById(rootView, viewId);
        if (rossmanekAgreementsGroup != null) {
        viewId = R.ViewIds.vRossmanekBarrier;
        Barrier rossmanekBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (rossmanekBarrier != null) {
        viewId = R.ViewIds.vRossmanekBottomGroup;
        Group rossmanekBottomGroup = (Group) ViewBindings.findChildViewById(rootView, viewId);
        if (rossmanekBottomGroup != null) {
        viewId = R.ViewIds.vRossmanekLogo;
        AppCompatImageView rossmanekLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (rossmanekLogo != null) {
        viewId = R.ViewIds.vRossmanekSection;
        ConstraintLayout rossmanekSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (rossmanekSection != null) {
        viewId = R.ViewIds.vRossmanekSwitch;
        SwitchCompat rossmanekSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, viewId);
        if (rossmanekSwitch != null) {
        viewId = R.ViewIds.vSaveButton;
        MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (saveButton != null) {
        // The root is cast here, after every earlier child has been found. A ViewGroup root that
        // holds these children but is not a ScrollView passes all the earlier lookups and then
        // fails here with ClassCastException. This single cast result is later passed to the
        // constructor twice, as the root and as scrollContent.
        final ScrollView scrollRoot = (ScrollView) rootView;
        viewId = R.ViewIds.vStartGuide;
        Guideline startGuide = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
        if (startGuide != null) {
        viewId = R.ViewIds.vStreet;
        TextInputEditText street = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (street != null) {
        viewId = R.ViewIds.vStreetBarrier;
        Barrier streetBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (streetBarrier != null) {
        viewId = R.ViewIds.vStreetError;
        ErrorView streetError = (ErrorView) ViewBindings.findChildViewById(rootView, viewId);
        if (streetError != null) {
        viewId = R.ViewIds.vStreetInputLayout;
        TextInputLayout streetInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (streetInputLayout != null) {
        viewId = R.ViewIds.vSurname;
        TextInputEditText surname = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (surname != null) {
        viewId = R.ViewIds.vZip;
        TextInputEditText zip = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (zip != null) {
        viewId = R.ViewIds.vZipBarrier;
        Barrier zipBarrier = (Barrier) ViewBindings.findChildViewById(rootView, viewId);
        if (zipBarrier != null) {
        viewId = R.ViewIds.vZipError;
        ErrorView zipError = (ErrorView) ViewBindings.findChildViewById(rootView, viewId);
        if (zipError != null) {
        viewId = R.ViewIds.vZipInputLayout;
        TextInputLayout zipInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (zipInputLayout != null) {
        // Reached only when every lookup above has returned non-null. The argument list mirrors
        // the constructor's parameter order exactly: scrollRoot appears first as the root and
        // again in the scrollContent position, and birthdayPicker fills the birthdayValue slot.
        return new ProfileFormBinding(scrollRoot,
            addChildButton, addChildLabel, additionalInfo, birthdayBarrier,
            birthdayError, birthdayLabel, birthdayPicker, cancelClubButton, cancelClubText,
            cancelRossmanekButton, cancelRossmanekGroup, cancelRossmanekText, changeEmailButton, changePasswordButton, childSection,
            childSectionBarrier, city, cityBarrier, cityError, cityInputLayout, constraintLayout,
            email, emailInputLayout, emailWarning, endGuide, houseNumber, houseNumberError,
            houseNumberLayout, lastNameBarrier, lastNameError, lastNameInputLayout, logoutButton, membershipClubLogo,
            membershipRossmanekLogo, membershipSection, membershipTitle, name, nameBarrier, nameError,
            nameInputLayout, newslettersSwitch, notificationsSwitch, notificationsTitle, personalDataAgreementRossmanek, personalDataAgreementRossmanekLabel,
            phone, phoneBarrier, phoneError, phoneInputLayout, progressBar, rossmanekAgreementsGroup,
            rossmanekBarrier, rossmanekBottomGroup, rossmanekLogo, rossmanekSection, rossmanekSwitch, saveButton,
            scrollRoot, startGuide, street, streetBarrier, streetError, streetInputLayout,
            surname, zip, zipBarrier, zipError, zipInputLayout);
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // Reached only through a failed null check, because the success path returns from inside
        // the innermost branch, so viewId holds the id whose lookup returned null. getResourceName
        // gives the package:type/entry form. If the id is unknown to the root's resources it
        // throws Resources.NotFoundException instead, and that exception escapes in place of this
        // message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        // Thrown on purpose, with a message, instead of returning null, so callers never receive a
        // partial binding. In the vCity case traced above, the message is the fixed prefix
        // followed by the full resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
