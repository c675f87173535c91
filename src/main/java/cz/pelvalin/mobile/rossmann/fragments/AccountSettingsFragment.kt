/*
 * Shows and edits the signed-in member's profile: name, birth date spinners, address, phone,
 * read-only email, up to five child rows, an agreement checkbox, and notification and newsletter
 * switches. The view model's editedForm is the working copy. onResume copies it into the views
 * with fillForm, onPause reads the views back with buildUserForm, and the save button sends a
 * fresh buildUserForm to saveProfile. Observers on saveResult, userResult and formOptions then
 * show progress, leave the screen or mark invalid fields. onViewCreated must create
 * errorViewsHelper before any child row is added. The setupDone flag keeps fillForm's own switch
 * changes out of analytics, and discardConfirmed lets back navigation through once the user has
 * agreed to drop unsaved edits.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import ui.base.NavigableToolbarFragment
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.MainActivity
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.models.Address
import cz.pelvalin.mobile.rossmann.club.models.Birth
import cz.pelvalin.mobile.rossmann.club.models.Child
import cz.pelvalin.mobile.rossmann.club.models.ConsentEnum
import cz.pelvalin.mobile.rossmann.club.models.GenderEnum
import cz.pelvalin.mobile.rossmann.club.models.RegistrationError
import cz.pelvalin.mobile.rossmann.club.models.UserForm
import app.binding.ProfileFormBinding as FragmentContentAccountSettingsBinding
import app.binding.ViewAddChildBinding
import cz.pelvalin.mobile.rossmann.utils.ErrorViewsHelper
import cz.pelvalin.mobile.rossmann.viewmodels.AccountSettingsViewModel
import cz.pelvalin.mobile.rossmann.vo.InfoPage
import app.deeplink.deeplinkProvider
import app.account.AccountActions
import app.ui.binding.applyDefaultMask
import app.ui.binding.fromIndex
import app.ui.binding.getChildViews
import extensions.profileErrorRes
import app.ui.binding.setEnabledRecursively
import app.ui.binding.setMaxLength
import app.ui.binding.setVisibleOrGone
import app.ui.binding.toIndex
import app.extensions.fromHtml2
import app.extensions.setClickableSpan
import listeners.BirthdayDayListener
import listeners.BirthdayMonthListener
import listeners.BirthdayYearListener
import app.result.Result
import analytics2.ScreenNames
import app.analytics.Screen as ScreenName
import spinners.DaySpinnerAdapter
import spinners.MonthSpinnerAdapter
import spinners.YearSpinnerAdapter
import app.storage.AppPreferences
import app.storage.ResourceValues
import app.analytics.AnalyticsHub
import app.util.KeyboardUtils
import java.util.Calendar

/**
 * Hands the generated binding's bind function to the base class; onCreateContent inflates the
 * layout that binding is expected to match.
 */
class AccountSettingsFragment :
    NavigableToolbarFragment<AccountSettingsViewModel, FragmentContentAccountSettingsBinding>(FragmentContentAccountSettingsBinding::bind) {

    override val screenName: String = ScreenNames.settingsName

    // Built for each new view, so that it holds that view's error views.
    private lateinit var errorViewsHelper: ErrorViewsHelper

    /**
     * Holds the fixed error views of the main form. Child rows register their own error views
     * through add and drop them through remove, so the helper's set follows the rows currently in
     * childSection.
     */
    private fun createErrorViewsHelper() =
        ErrorViewsHelper(
            binding.nameError,
            binding.lastNameError,
            binding.birthdayError,
            binding.streetError,
            binding.houseNumberError,
            binding.cityError,
            binding.zipError,
            binding.phoneError
        )

    /**
     * Bound to the looper of the thread that constructs the fragment. addChildLayout posts focus
     * restoration through it, and onDestroyView clears its queue so no queued post touches a
     * destroyed binding.
     */
    private val handler = Handler()

    /**
     * Inflates one child row, wires its spinners and listeners, fills it from child when one is
     * given, and appends it to childSection. A null child gives a blank row with no gender picked
     * and no tag. A child with a non-null childId stores that id as the row tag, which
     * readChildren parses back and updateAgreementsVisibility treats as an existing child. Needs
     * errorViewsHelper to be initialised.
     */
    private fun addChildLayout(child: Child? = null) {
        // Read once per row. The gender listener below closes over it, so the row's year range is
        // based on the year in which the row was created.
        val todaysYear = Calendar.getInstance().get(Calendar.YEAR)

        binding.rossmanekSection.apply {
            // Stops views inside rossmanekSection from taking focus while the new row is built and
            // inserted. The post at the end of this method switches focusability back.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        // Not attached on inflate. The row is added explicitly near the end of this method, after
        // its adapters, values and listeners are in place.
        ViewAddChildBinding.inflate(layoutInflater, binding.childSection, false).also { childBinding ->
            childBinding.birthdayPicker.apply {
                vBirthdayDay.adapter = DaySpinnerAdapter(requireContext())
                vBirthdayMonth.adapter = MonthSpinnerAdapter(requireContext())
                // child?.gender is null for a new row, so a blank row takes the else branch with
                // the (largeSize, todaysYear) range. The gender listener further down swaps
                // between the same two ranges.
                vBirthdayYear.adapter = if (child?.gender == GenderEnum.UNKNOWN)
                    YearSpinnerAdapter(requireContext(), todaysYear, ResourceValues.defaultSize)
                else
                    YearSpinnerAdapter(requireContext(), ResourceValues.largeSize, todaysYear)

                // Each listener gets this row's own vBirthdayError, so a child's date problems
                // show under that row and not under the main birthdayError.
                vBirthdayDay.onItemSelectedListener =
                    BirthdayDayListener(childBinding.vBirthdayError)
                vBirthdayYear.onItemSelectedListener =
                    BirthdayMonthListener(vBirthdayMonth, childBinding.vBirthdayError)
                vBirthdayMonth.onItemSelectedListener = BirthdayYearListener(
                    vBirthdayYear,
                    vBirthdayDay,
                    childBinding.vBirthdayError,
                    requireContext()
                )

                dayLayout.setBackgroundResource(R.drawable.bg_spinner_layout_white)
                monthLayout.setBackgroundResource(R.drawable.bg_spinner_layout_white)
                yearLayout.setBackgroundResource(R.drawable.bg_spinner_layout_white)
            }

            childBinding.vKidName.apply {
                // Same 30-character cap as the member's first name in setupView.
                setMaxLength(30)
            }

            if (child == null) {
                // Clears the gender selection for a new row. This runs before the gender listener
                // is attached further down, so it does not trigger that listener's reset of name
                // and dates.
                childBinding.vKidGenderSelection.setPosition(-1)
            }

            child?.let {
                // childId is Int?, so the tag is either that Int or null. readChildren turns it
                // back into an Int via toString().toInt().
                childBinding.root.tag = it.childId
                childBinding.vKidName.setText(child.name)
                // Also set before the gender listener exists, so the name and birth date filled
                // here are not wiped by that listener.
                childBinding.vKidGenderSelection.setPosition(child.gender.toIndex())

                it.birth?.let { iBirth ->
                    childBinding.birthdayPicker.vBirthdayDay.setSelection(iBirth.day)
                    childBinding.birthdayPicker.vBirthdayMonth.setSelection(iBirth.month)
                    // Years are found by their text in the adapter, because a year's position
                    // depends on the range the adapter was built with.
                    childBinding.birthdayPicker.vBirthdayYear.apply {
                        setSelection(
                            (adapter as YearSpinnerAdapter).getPosition(
                                iBirth.year.toString()
                            )
                        )
                    }
                }

                // Shows the optional-name hint for UNKNOWN gender and the required-name hint
                // otherwise. The gender listener applies the same rule when the selection changes.
                childBinding.kidNameLayout.hint = if (child.gender == GenderEnum.UNKNOWN)
                    getString(R.string.hint_name)
                else
                    getString(R.string.hint_name_required)
            }

            childBinding.removeChildButton.setOnClickListener {
                // Removing the only remaining row first asks for confirmation. Any other row is
                // removed at once.
                if (binding.childSection.childCount == 1) {
                    showLastChildRemovalDialog(childBinding.root)
                } else {
                    removeChildLayout(childBinding.root)
                }
            }

            // Any gender change clears the name and puts day and month back to position 0. It also
            // replaces the year adapter, which drops the previous year selection. For example,
            // switching a filled row to UNKNOWN empties the name, switches to the (todaysYear,
            // defaultSize) range and shows the optional hint.
            childBinding.vKidGenderSelection.setOnCheckedChangeListener { position ->
                    childBinding.vKidName.setText("")
                    childBinding.birthdayPicker.vBirthdayDay.setSelection(0)
                    childBinding.birthdayPicker.vBirthdayMonth.setSelection(0)

                    if (GenderEnum.fromIndex(position) == GenderEnum.UNKNOWN) {
                        childBinding.birthdayPicker.vBirthdayYear.adapter = YearSpinnerAdapter(
                            requireContext(),
                            todaysYear,
                            ResourceValues.defaultSize
                        )
                        childBinding.kidNameLayout.hint = getString(R.string.hint_name)
                    } else {
                        childBinding.birthdayPicker.vBirthdayYear.adapter = YearSpinnerAdapter(
                            requireContext(),
                            ResourceValues.largeSize,
                            todaysYear
                        )
                        childBinding.kidNameLayout.hint = getString(R.string.hint_name_required)
                    }
                }

            // Hides the name error as soon as the input changes, so an old validation message does
            // not linger while the user types.
            childBinding.vKidNameError.onInputViewChange = { childBinding.vKidNameError.setVisibleOrGone(false) }

            // Each removal path and fillForm unregisters these two views again, so the helper only
            // holds error views of rows that are still shown.
            errorViewsHelper.add(childBinding.vKidNameError, childBinding.vBirthdayError)

            binding.childSection.addView(childBinding.root)

            // At five rows the bottom group is hidden. For example, adding the fifth row gives
            // childCount 5 and hides it. Both removal paths show it again, and the switch listener
            // only toggles it below five rows.
            if (binding.childSection.childCount >= 5) {
                binding.rossmanekBottomGroup.setVisibleOrGone(false)
            }

            // Posted so that focus is restored only after this insertion has been handled, not in
            // the same turn as addView.
            handler.post { restoreDescendantFocus() }
        }
    }

    /**
     * Detaches the gender listener, unregisters the row's error views, removes the row, shows the
     * bottom group again because the count is now below five, and then recomputes the agreement
     * block.
     */
    private fun removeChildLayout(childView: View) {
        val childBinding = ViewAddChildBinding.bind(childView)
        // The listener captures this row's binding and the fragment, so it is cleared before the
        // row is dropped.
        childBinding.vKidGenderSelection.setOnCheckedChangeListener(null)
        errorViewsHelper.remove(
            childBinding.vKidNameError,
            childBinding.vBirthdayError
        )
        binding.childSection.removeView(childView)
        binding.rossmanekBottomGroup.setVisibleOrGone(true)
        updateAgreementsVisibility()
    }

    /**
     * Undoes the FOCUS_BLOCK_DESCENDANTS setting made at the start of addChildLayout.
     */
    private fun restoreDescendantFocus() {
        binding.rossmanekSection.apply {
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }

    /**
     * Overwrites the visible form with form. Child rows are torn down and rebuilt from
     * form.children. Contact fields come from viewModel.currentClient rather than from form.
     * Called from onResume and after profileSavedEvent.
     */
    private fun fillForm(form: UserForm) {
        binding.name.setText(form.firstname)
        binding.surname.setText(form.surname)

        // A null birth leaves the spinners on whatever they currently show.
        form.birth?.let {
            binding.birthdayValue.vBirthdayDay.setSelection(it.day)
            binding.birthdayValue.vBirthdayMonth.setSelection(it.month)
            // Relies on setupBirthSpinners having installed a YearSpinnerAdapter. setupView does
            // that in onViewCreated, which runs before onResume calls this.
            binding.birthdayValue.vBirthdayYear.apply {
                setSelection(
                    (adapter as YearSpinnerAdapter).getPosition(
                        it.year.toString()
                    )
                )
            }
        }

        form.address?.apply {
            binding.street.setText(street)
            binding.houseNumber.setText(houseNumber)
            binding.city.setText(city)
            binding.zip.setText(zip)
        }

        // The email field can't be typed into; its click opens the change-email screen, as wired
        // in setupView. A pending newEmail is shown in the field, with a warning that formats the
        // current email into an HTML string.
        viewModel.currentClient?.contact?.apply {
            binding.phone.setText(phone)
            binding.email.apply {
                isClickable = true
                isFocusable = false
                isCursorVisible = false
            }
            if (newEmail == null) {
                binding.email.setText(email)
                binding.emailWarning.setVisibleOrGone(false)
            } else {
                binding.email.setText(newEmail)
                binding.emailWarning.setVisibleOrGone(true)
                binding.emailWarning.text = getString(
                    R.string.label_email_verification_needed,
                    email
                ).fromHtml2()
            }
        }

        // Each existing row's error views are unregistered before removeAllViews, and
        // addChildLayout registers them again for the rebuilt rows. A null or empty children list
        // leaves the section empty.
        binding.childSection.apply {
            getChildViews().forEach { childView ->
                val childBinding = ViewAddChildBinding.bind(childView)
                errorViewsHelper.remove(childBinding.vKidNameError, childBinding.vBirthdayError)
            }
            removeAllViews()
            form.children?.let {
                if (it.isNotEmpty()) {
                    it.forEach { addChildLayout(it) }
                }
            }
        }

        val hasRossmanekEnabled = viewModel.currentClient?.hasRossmanekEnabled ?: false
        // Set after the rows are rebuilt. If it changes to checked, the switch listener sees a
        // non-zero row count and adds no blank row. With no children it turns off and hides the
        // section.
        binding.rossmanekSwitch.isChecked = !form.children.isNullOrEmpty()
        // A null client counts as not enrolled, which hides the cancel group.
        binding.cancelRossmanekGroup.setVisibleOrGone(hasRossmanekEnabled)

        binding.personalDataAgreementRossmanek.isChecked =
            form.agreementPersonalRossmanek ?: false
        // Lowers setupDone while the two switches are set in code, so their listeners send no
        // analytics events, then puts the previous value back. The restore must come after both
        // assignments.
        val wasSetupDone = setupDone
        setupDone = false
        binding.notificationsSwitch.isChecked = AppPreferences.isNotificationsEnabled
        // A null agreementNewsletter falls back to the MARKETING consent. buildUserForm sends null
        // when the switch is on and the consent already exists, so refilling that form checks the
        // switch again through the consent.
        binding.newslettersSwitch.isChecked =
            form.agreementNewsletter ?: (viewModel.currentClient?.hasConsent(ConsentEnum.MARKETING) == true)
        setupDone = wasSetupDone
    }

    /**
     * Day and year are parsed from the selected item's text, and anything non-numeric becomes 0.
     * The month is the index of the selected text in R.array.months plus one: the third entry
     * gives 3, and text not found gives -1 + 1 = 0.
     */
    private fun readBirthDate() =
        Birth(
            binding.birthdayValue.vBirthdayDay.selectedItem.toString().toIntOrNull() ?: 0,
            resources.getStringArray(R.array.months)
                .indexOf(binding.birthdayValue.vBirthdayMonth.selectedItem.toString()) + 1,
            binding.birthdayValue.vBirthdayYear.selectedItem.toString().toIntOrNull() ?: 0
        )

    /**
     * Returns one Child per row, in view order. A row whose tag is missing or does not parse gets
     * a null childId, and a name that is empty after trimming becomes null.
     */
    private fun readChildren() = binding.childSection.getChildViews().map {
        val childBinding = ViewAddChildBinding.bind(it)

        var childId: Int? = null
        var childName: String? = null

        try {
            // Parsing errors are caught, so a tag that is not a number is simply treated like a
            // row with no id.
            childId = it.tag?.toString()?.toInt()
        } catch (e: NumberFormatException) {
            // Nothing to do here.
        }

        childBinding.vKidName.text?.toString()?.trim()?.let { name ->
            if (name.isNotEmpty()) {
                childName = name
            }
        }
        Child(
            childId = childId,
            name = childName,
            gender = GenderEnum.fromIndex(childBinding.vKidGenderSelection.position),
            birth = Birth(
                childBinding.birthdayPicker.vBirthdayDay.selectedItem.toString().toIntOrNull() ?: 0,
                resources.getStringArray(R.array.months)
                    .indexOf(childBinding.birthdayPicker.vBirthdayMonth.selectedItem.toString()) + 1,
                childBinding.birthdayPicker.vBirthdayYear.selectedItem?.toString()?.toIntOrNull() ?: 0
            )
        )
    }

    /**
     * Snapshot of every field as an UPDATE form, with text trimmed. It is used for saving, for
     * storing editedForm in onPause and for the unsaved-changes check. The address is always
     * built, even when all its fields are empty. agreementPersonalRossmanek is only sent while its
     * group is visible, otherwise null.
     */
    private fun buildUserForm(): UserForm =
        UserForm(
            type = UserForm.Type.UPDATE,
            firstname = binding.name.text?.toString()?.trim(),
            surname = binding.surname.text?.toString()?.trim(),
            birth = readBirthDate(),
            address = with(binding) {
                Address(
                    city = city.text?.toString()?.trim(),
                    street = street.text?.toString()?.trim(),
                    houseNumber = houseNumber.text?.toString()?.trim(),
                    zip = zip.text?.toString()?.trim()
                )
            },
            phone = binding.phone.text?.toString()?.trim(),
            children = readChildren(),
            agreementPersonalRossmanek = if (binding.rossmanekAgreementsGroup.isVisible)
                binding.personalDataAgreementRossmanek.isChecked else null,
            agreementNewsletter = if (binding.newslettersSwitch.isChecked) {
                // agreementNewsletter is false when the switch is off. When it is on, the value is
                // null if the client already has MARKETING consent and true if not.
                if (viewModel.currentClient?.hasConsent(ConsentEnum.MARKETING) == true)
                    null
                else
                    binding.newslettersSwitch.isChecked
            } else
                binding.newslettersSwitch.isChecked,
            notifications = binding.notificationsSwitch.isChecked
        )

    /**
     * Main birth date spinners, wired like a child row's but with the (mediumSize, smallSize) year
     * range and errors shown in the main birthdayError.
     */
    private fun setupBirthSpinners() {
        binding.birthdayValue.apply {
            vBirthdayDay.adapter = DaySpinnerAdapter(requireContext())
            vBirthdayMonth.adapter = MonthSpinnerAdapter(requireContext())
            vBirthdayYear.adapter = YearSpinnerAdapter(
                requireContext(),
                ResourceValues.mediumSize,
                ResourceValues.smallSize
            )

            vBirthdayDay.onItemSelectedListener = BirthdayDayListener(binding.birthdayError)
            vBirthdayYear.onItemSelectedListener =
                BirthdayMonthListener(vBirthdayMonth, binding.birthdayError)
            vBirthdayMonth.onItemSelectedListener = BirthdayYearListener(
                vBirthdayYear,
                vBirthdayDay,
                binding.birthdayError,
                requireContext()
            )
        }
    }

    /**
     * Shared by the error branches of the saveResult and userResult observers.
     */
    private fun showNetworkFailDialog() {
        FullScreenDialog.newWithLayoutRes(R.layout.fragment_network_fail, analyticsScreen = ScreenName(ScreenNames.notificationsName))
            .show(parentFragmentManager, true)
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop with the view and are registered
     * again on each new view by onViewCreated.
     */
    private fun observeViewModel() {
        // Idle shows the progress bar and disables the form. Success and error re-enable it. On
        // success shouldInterceptBack returns false, so the navigateUp here is not held up by the
        // unsaved-changes dialog.
        viewModel.saveResult.observe(viewLifecycleOwner, object :
            Result.ResultObserver<Unit>() {
            override fun onSuccess(value: Unit?) {
                binding.progressBar.setVisibleOrGone(false, View.INVISIBLE)
                binding.constraintLayout.setEnabledRecursively(true)
                Toast.makeText(
                    requireContext(), R.string.profile_saved_toast,
                    Toast.LENGTH_SHORT
                ).show()
                findNavController().navigateUp()
            }

            override fun onError(code: Int, message: String?) {
                binding.progressBar.setVisibleOrGone(false, View.INVISIBLE)
                binding.constraintLayout.setEnabledRecursively(true)
                showNetworkFailDialog()
            }

            override fun onIdle() {
                binding.progressBar.setVisibleOrGone(true)
                binding.constraintLayout.setEnabledRecursively(false)
            }
        })

        // Refills the views from editedForm when the view model reports a saved profile; with no
        // edited form nothing changes.
        viewModel.profileSavedEvent.observe(viewLifecycleOwner) {
            viewModel.editedForm?.let { fillForm(it) }
        }

        // Success relaunches MainActivity with clearTask = true instead of returning to a previous
        // screen. Failure restores the form and shows the network dialog, like saveResult.
        viewModel.userResult.observe(viewLifecycleOwner, object :
            Result.ResultObserver<Void?>() {
            override fun onSuccess(value: Void?) {
                MainActivity.launch(requireContext(), null, clearTask = true)
            }

            override fun onError(code: Int, message: String?) {
                binding.progressBar.setVisibleOrGone(false, View.INVISIBLE)
                binding.constraintLayout.setEnabledRecursively(true)
                showNetworkFailDialog()
            }

            override fun onIdle() {
                binding.progressBar.setVisibleOrGone(true)
                binding.constraintLayout.setEnabledRecursively(false)
            }
        })

        viewModel.formOptions.observe(viewLifecycleOwner) {
            // The isValidInput lambda reads this flag, and the Agreements branch sets it while
            // errors are resolved.
            var agreementsNotChecked = false
            // `when` stops at the first matching branch, so keep TooYoung and
            // Child.Birthday.TooOld above the broader Birthday and Child.Birthday checks that
            // share their prefix. Otherwise their messages lose the age argument.
            binding.apply {
                errorViewsHelper.resolveInputChecks(
                    list = it,
                    shouldScrollToFirstError = { !agreementsNotChecked },
                    resolution = { state ->
                        when (state) {
                            is RegistrationError.FirstName -> nameError.setError(state.profileErrorRes)
                            is RegistrationError.LastName -> lastNameError.setError(state.profileErrorRes)
                            is RegistrationError.Birthday.TooYoung -> birthdayError.setErrorValue(
                                // minimum client age in years
                                getString(state.profileErrorRes, 16)
                            )
                            is RegistrationError.Birthday -> birthdayError.setError(state.profileErrorRes)
                            is RegistrationError.Street -> streetError.setError(state.profileErrorRes)
                            is RegistrationError.HouseNumber -> houseNumberError.setError(state.profileErrorRes)
                            is RegistrationError.City -> cityError.setError(state.profileErrorRes)
                            is RegistrationError.Zip -> zipError.setError(state.profileErrorRes)
                            is RegistrationError.Phone -> phoneError.setError(state.profileErrorRes)
                            is RegistrationError.Child.Name -> {
                                // The switch is forced on so the child row carrying the error is
                                // visible. state.childIndex indexes rows in the same order readChildren
                                // produced them.
                                rossmanekSwitch.isChecked = true
                                // Needs state.childIndex to be below the current row count of
                                // childSection.
                                val childBinding = ViewAddChildBinding.bind(
                                    binding.childSection.getChildViews()[state.childIndex]
                                )
                                childBinding.vKidNameError.setError(state.profileErrorRes)
                            }
                            is RegistrationError.Child.Birthday.TooOld -> {
                                rossmanekSwitch.isChecked = true
                                val childBinding = ViewAddChildBinding.bind(
                                    binding.childSection.getChildViews()[state.childIndex]
                                )
                                childBinding.vBirthdayError.setErrorValue(
                                    // maximum child age in years
                                    getString(state.profileErrorRes, 6)
                                )
                            }
                            is RegistrationError.Child.Birthday -> {
                                rossmanekSwitch.isChecked = true
                                val childBinding = ViewAddChildBinding.bind(
                                    binding.childSection.getChildViews()[state.childIndex]
                                )
                                childBinding.vBirthdayError.setError(state.profileErrorRes)
                            }
                            is RegistrationError.Agreements -> {
                                agreementsNotChecked = true
                            }
                            else -> {}
                        }
                    }
                )

                // One toast covers all unchecked agreements, after every error is resolved.
                if (agreementsNotChecked) {
                    Toast.makeText(
                        requireContext(), R.string.error_agreements_not_checked,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Counts only rows that carry a tag, meaning rows filled from a Child with a non-null childId.
     * For example, two loaded rows plus one new row give true: the agreement group is shown and
     * its checkbox is cleared. Only new rows give false: the group is hidden and the checkbox is
     * checked.
     */
    private fun updateAgreementsVisibility() {
        val hasChildren = binding.childSection.getChildViews().any { it.tag != null }
        binding.personalDataAgreementRossmanek.isChecked = !hasChildren
        binding.rossmanekAgreementsGroup.setVisibleOrGone(hasChildren)
    }

    /**
     * Called from the last-child dialog, with the same steps as removeChildLayout. Afterwards the
     * section is empty while the switch stays on.
     */
    private fun removeChildAfterConfirm(childView: View) {
        val childBinding = ViewAddChildBinding.bind(childView)
        childBinding.vKidGenderSelection.setOnCheckedChangeListener(null)
        errorViewsHelper.remove(
            childBinding.vKidNameError,
            childBinding.vBirthdayError
        )
        binding.childSection.removeView(childView)
        binding.rossmanekBottomGroup.setVisibleOrGone(true)
        updateAgreementsVisibility()
    }

    /**
     * Set once the user confirms discarding changes. Nothing here resets it, so
     * shouldInterceptBack stops showing the dialog for the rest of this fragment's life.
     */
    private var discardConfirmed = false

    /**
     * Wires limits, spinners and every click and switch listener, then raises setupDone so that
     * later user changes to the switches are tracked.
     */
    private fun setupView() {
        with(binding) {
            // The switch does not save and restore its own view state. fillForm sets it from the
            // form instead, so a restored state can't trigger the listener with a stale value.
            rossmanekSwitch.isSaveEnabled = false

            name.setMaxLength(30)
            surname.setMaxLength(30)
            street.setMaxLength(40)
            houseNumber.setMaxLength(10)
            city.setMaxLength(30)
            zip.setMaxLength(6)
            phone.setMaxLength(18)
            email.setMaxLength(255)

            // Must run before onResume's fillForm, which looks up years in this adapter.
            setupBirthSpinners()

            addChildButton.setOnClickListener {
                addChildLayout()
                updateAgreementsVisibility()
            }

            saveButton.setOnClickListener {
                AnalyticsHub.trackEvent(Events.Settings.saveSettingButton())
                // The result comes back through saveResult, and validation problems come back
                // through formOptions.
                viewModel.saveProfile(buildUserForm())
            }

            val personalDataAgreementRossmanek = getString(R.string.label_personal_data_processing_rossmanek)
            // The last three characters of the short label act as a link. Tapping them replaces
            // the label with the expanded text, whose link covers positions length-22 up to
            // length-1. For a 100-character string that is 78 to 99, leaving the final character
            // outside the link. That second link opens the general terms page.
            personalDataAgreementRossmanekLabel.setClickableSpan(
                personalDataAgreementRossmanek,
                personalDataAgreementRossmanek.length - 3,
                personalDataAgreementRossmanek.length,
                R.color.white,
                underline = false
            ) {
                val personalDataAgreementRossmanekExtended =
                    getString(R.string.label_personal_data_processing_rossmanek_expanded)

                personalDataAgreementRossmanekLabel.setClickableSpan(
                    personalDataAgreementRossmanekExtended,
                    personalDataAgreementRossmanekExtended.length - 22,
                    personalDataAgreementRossmanekExtended.length - 1,
                    R.color.white
                ) {
                    val uri =
                        deeplinkProvider().infoPage(InfoPage.WebView.GENERAL_TERMS_AND_CONDITIONS.name)
                    findNavController().navigate(uri)
                }
            }

            // Shows or hides the child rows. The bottom group is only toggled below five rows, so
            // a full list keeps it hidden. Turning the switch on with no rows adds one blank row:
            // the count becomes 1, and the bottom group appears because the count was 0 when it
            // was checked.
            rossmanekSwitch.setOnCheckedChangeListener { _, isChecked_ ->
                childSection.setVisibleOrGone(isChecked_)
                if (binding.childSection.childCount < 5) {
                    rossmanekBottomGroup.setVisibleOrGone(isChecked_)
                }
                if (isChecked_ && childSection.childCount == 0) {
                    addChildLayout()
                }
                updateAgreementsVisibility()
            }

            // Logout happens only after confirmation in the full-screen dialog, which is shown on
            // the activity's fragment manager.
            logoutButton.setOnClickListener {
                AnalyticsHub.trackEvent(Events.Settings.signOutButton())
                FullScreenDialog.newWithLayoutRes(R.layout.dialog_confirm_logout,
                    callback = object : FullScreenDialog.Callback() {
                        override fun onCancelClick(dialog: DialogInterface) {
                            dialog.dismiss()
                        }

                        override fun onConfirmClick(dialog: DialogInterface) {
                            AnalyticsHub.trackEvent(Events.Customer.logOut())
                            viewModel.logout()
                            dialog.dismiss()
                        }
                    }).show(requireActivity().supportFragmentManager)
            }

            cancelClubButton.setOnClickListener {
                AnalyticsHub.trackEvent(Events.Settings.cancelMembershipButton())
                findNavController().navigate(AccountActions.toRemoveClient())
            }

            // Confirmation calls removeBabyProgram; cancelling just dismisses the dialog.
            cancelRossmanekButton.setOnClickListener {
                AnalyticsHub.trackEvent(Events.Settings.rossmanekCancelMembership())
                FullScreenDialog.newWithLayoutRes(
                    R.layout.dialog_cancel_rossmanek_membership,
                    object : FullScreenDialog.Callback() {

                        override fun onCancelClick(dialog: DialogInterface) {
                            dialog.dismiss()
                        }

                        override fun onConfirmClick(dialog: DialogInterface) {
                            viewModel.removeBabyProgram()
                            dialog.dismiss()
                        }
                    },
                    ScreenName(ScreenNames.clubMembershipCancelName)
                ).show(requireActivity().supportFragmentManager)
            }

            // The field is made non-focusable in fillForm, so a tap acts like the change-email
            // button below, without that button's analytics event.
            email.setOnClickListener {
                findNavController().navigate(AccountActions.toChangeEmail())
            }

            changeEmailButton.setOnClickListener {
                AnalyticsHub.trackEvent(Events.Settings.changeEmailButton())
                findNavController().navigate(AccountActions.toChangeEmail())
            }

            changePasswordButton.setOnClickListener {
                AnalyticsHub.trackEvent(Events.Settings.changePasswordButton())
                findNavController().navigate(AccountActions.toChangePassword())
            }

            notificationsSwitch.apply {
                setVisibleOrGone(true)
                // Fires an event only when the switch is turned on while setupDone is true, which
                // excludes changes made by fillForm.
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked && setupDone) {
                        AnalyticsHub.trackEvent(Events.Settings.notificationsOn())
                    }
                }
            }
            newslettersSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && setupDone) {
                    AnalyticsHub.trackEvent(Events.Settings.newsletterSignUp())
                }
            }
        }
        // Raised after all listeners are wired; fillForm lowers it for a moment around its own
        // switch changes.
        setupDone = true
    }

    private var setupDone = false

    /**
     * Cancel leaves the row in place; confirm removes it through removeChildAfterConfirm.
     */
    private fun showLastChildRemovalDialog(childView: View) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.dialog_last_child_removing_text)
            .setPositiveButton(R.string.dialog_last_child_removing_positive) { _, _ ->
                removeChildAfterConfirm(childView)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                // Ignoring
            }
            .show()
    }

    override val title get() = getString(R.string.account_settings_menu_title)
    override val viewModelClass = AccountSettingsViewModel::class.java
    override val hasBackButton = true

    /**
     * Views are filled here, not in onViewCreated, so edits kept in editedForm come back each time
     * the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.editedForm?.let { fillForm(it) }
    }

    /**
     * Keeps unsaved edits in the view model, for example while the change-email or change-password
     * screen is open. onResume puts them back.
     */
    override fun onPause() {
        super.onPause()
        viewModel.editedForm = buildUserForm()
        KeyboardUtils.hideKeyboard(activity)
    }

    /**
     * The helper is created before setupView and before any child row is added, because
     * addChildLayout registers with it. Filling the views waits until onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorViewsHelper = createErrorViewsHelper()
        errorViewsHelper.setupListeners()

        binding.zip.applyDefaultMask()

        setupView()
        observeViewModel()
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_content_account_settings, container, false)

    /**
     * Drops pending focus posts so none runs after the binding's view is gone.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Returning true consumes the back press and shows the discard dialog. After a successful
     * save, or once the discard has been confirmed, nothing is intercepted. Otherwise a client
     * built from the current views is compared with currentClient, along with the notification
     * preference. For example, toggling only the notification switch leaves the clients equal but
     * differs from AppPreferences, so the dialog appears. Confirming sets discardConfirmed before
     * navigateUp, so that navigation passes this check.
     */
    override val shouldInterceptBack: Boolean get() {
        if (viewModel.saveResult.value?.isSuccess == true) {
            return false
        }
        val newForm = buildUserForm()
        val currentClient = viewModel.currentClient
        val updatedClient = UserForm.createClient(newForm, currentClient)
        if (!discardConfirmed &&
                (currentClient != updatedClient ||
                        newForm.notifications != AppPreferences.isNotificationsEnabled)) {
            FullScreenDialog.newWithLayoutRes(R.layout.dialog_unsaved_changes,
                object : FullScreenDialog.Callback() {
                    override fun onCancelClick(dialog: DialogInterface) {
                        dialog.dismiss()
                    }

                    override fun onConfirmClick(dialog: DialogInterface) {
                        discardConfirmed = true
                        findNavController().navigateUp()
                        dialog.dismiss()
                    }
                }, ScreenName(ScreenNames.notificationsName))
                .show(requireActivity().supportFragmentManager)
            return true
        }
        return false
    }
}
