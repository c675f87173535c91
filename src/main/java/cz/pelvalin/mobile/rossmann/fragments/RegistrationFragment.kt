/*
 * Runs a registration form screen that saves its field state into UserFormViewModel on pause and
 * writes it back on resume, so the entered data survives leaving the screen. Child rows, each with
 * its own name, gender choice and date spinners, are added and removed at runtime, at most five at
 * a time. Each row registers its error views with ErrorViewsHelper. The register button sends
 * collectForm() to the view model, and two observers turn the replies into field errors, toasts,
 * dialogs or navigation to the success screen. Focus and touch on fields send analytics
 * interaction events.
 */
package cz.pelvalin.mobile.rossmann.fragments

import app.analytics.AnalyticsHub
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import ui.base.ToolbarFragment
import app.error.ErrorCallback
import cz.pelvalin.mobile.rossmann.R
import spinners.DaySpinnerAdapter
import spinners.MonthSpinnerAdapter
import spinners.YearSpinnerAdapter as YearsArrayAdapter
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.models.Action
import cz.pelvalin.mobile.rossmann.club.models.Address
import cz.pelvalin.mobile.rossmann.club.models.Birth
import cz.pelvalin.mobile.rossmann.club.models.Child
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.ClientErrorCodes
import cz.pelvalin.mobile.rossmann.club.models.GenderEnum
import cz.pelvalin.mobile.rossmann.club.models.LoadResult
import cz.pelvalin.mobile.rossmann.club.models.RegistrationError
import cz.pelvalin.mobile.rossmann.club.models.UserForm
import cz.pelvalin.mobile.rossmann.club.utils.errors.ErrorResolver
import app.binding.RegistrationFormBinding as FragmentRegistrationBinding
import app.binding.ViewAddChildBinding
import cz.pelvalin.mobile.rossmann.utils.ErrorViewsHelper
import cz.pelvalin.mobile.rossmann.vo.InfoPage
import cz.pelvalin.mobile.window.bindLightStatusBarsToLifecycle
import cz.pelvalin.mobile.window.bindStatusBarColorToLifecycle
import app.ui.binding.addTextChangedCallback
import app.ui.binding.applyDefaultMask
import app.ui.binding.fromIndex
import app.ui.binding.getChildViews
import app.ui.binding.setMaxLength
import app.ui.binding.setVisibleOrGone
import extensions.profileErrorRes
import app.ui.binding.toIndex
import app.storage.DisableSelectionCallback
import app.storage.ResourceValues
import app.error.ToastErrorHandler
import app.util.KeyboardUtils
import listeners.BirthdayDayListener
import listeners.BirthdayMonthListener
import listeners.BirthdayYearListener
import analytics2.ScreenNames
import app.extensions.setClickableSpan
import viewmodels.UserFormViewModel
import java.util.Calendar

/**
 * The view model and binding types come in through the ToolbarFragment generics, and the binding
 * is built by RegistrationFormBinding::bind, used here under the alias
 * FragmentRegistrationBinding.
 */
class RegistrationFragment : ToolbarFragment<UserFormViewModel, FragmentRegistrationBinding>(FragmentRegistrationBinding::bind) {

    companion object {}

    override val screenName: String = ScreenNames.registrationName

    /**
     * Built lazily on first use, which happens when a save fails and no action title could be
     * mapped to a field, so requireContext() is only called then and not at construction. It holds
     * the application context rather than the fragment's.
     */
    private val errorCallback: ErrorCallback by lazy {
        RegistrationErrorCallback(requireContext().applicationContext)
    }

    /**
     * Set in onViewCreated. onResume, addChildLayout and both observers read it, so touching it
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var errorViewsHelper: ErrorViewsHelper

    /**
     * The main form's error views, in this order. Child rows add and remove their own error views
     * later through add and remove.
     */
    private fun createErrorViewsHelper(): ErrorViewsHelper {
        return binding.run {
            ErrorViewsHelper(
                vNameError,
                vLastNameError,
                vBirthdayError,
                vStreetError,
                vHouseNumberError,
                vCityError,
                vZipError,
                vPhoneError,
                vEmailError,
                vEmailConfirmError,
                vPasswordError,
                vPasswordConfirmError
            )
        }
    }

    override val viewModelClass = UserFormViewModel::class.java

    override fun onInit() {
        super.onInit()
        // The client under KEY_CLIENT may be missing, and the view model then receives null.
        viewModel.startRegistration(arguments?.getParcelable<Client>("KEY_CLIENT"))
    }

    /**
     * Read through a getter, so the title follows the current arguments: the migration title when
     * a client was passed, the registration title otherwise.
     */
    override val title get() =
        if (hasClientData()) getString(R.string.screen_title_migration) else getString(R.string.screen_title_registration)

    override val hasBackButton = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is tied to the fragment lifecycle here, in onCreate, before any view
        // exists.
        bindLightStatusBarsToLifecycle(true)
        bindStatusBarColorToLifecycle(ContextCompat.getColor(requireContext(), R.color.window_background))
    }

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the base class places the returned view itself.
        return inflater.inflate(R.layout.fragment_registration, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause: the form saved there is written back into the fields here. Nothing
        // is filled when the view model has no user yet.
        viewModel.getUser()?.let {
            fillForm(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Snapshots every field, children included, before the view can be torn down, so onResume
        // can rebuild the same state.
        viewModel.setUser(collectForm())
        KeyboardUtils.hideKeyboard(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.toolbar)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.window_background))
        // Has to come before setupView, because the switch listener and addChildLayout both use
        // errorViewsHelper.
        errorViewsHelper = createErrorViewsHelper()
        errorViewsHelper.setupListeners()
        // setupView, setupFieldTracking and observeViewModel all run on every new view, so
        // listeners and observers are set up again whenever the view is recreated.
        binding.apply {
            vZip.applyDefaultMask()
            vPasswordInputLayout.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.fira_sans)
            vPasswordConfirmInputLayout.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.fira_sans)
            setupView()
            setupFieldTracking()
            observeViewModel()
        }
    }

    /**
     * Inflates one child row and appends it to vChildSection. With child null the row starts
     * empty: no gender selected and the year adapter built by the non-UNKNOWN branch. With a child
     * the row is prefilled from it.
     */
    private fun addChildLayout(child: Child? = null) {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Keeps descendants from taking focus while the new row is inflated and added. It is
        // undone by the post at the end of this method.
        binding.vRossmanekSection.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // attachToRoot is false because the row is added explicitly near the end, after all its
        // listeners are set.
        val childBinding = ViewAddChildBinding.inflate(layoutInflater, binding.vChildSection, false)

        // All three date spinners report the same event name, so any of them counts as one
        // interaction with the child's date.
        bindFieldTracking(childBinding.vKidName, "dite_jmeno")
        bindFieldTracking(childBinding.birthdayPicker.vBirthdayYear, "dite_datum")
        bindFieldTracking(childBinding.birthdayPicker.vBirthdayMonth, "dite_datum")
        bindFieldTracking(childBinding.birthdayPicker.vBirthdayDay, "dite_datum")

        childBinding.birthdayPicker.vBirthdayDay.adapter = DaySpinnerAdapter(requireContext())
        childBinding.birthdayPicker.vBirthdayMonth.adapter = MonthSpinnerAdapter(requireContext())
        // The choice depends on the child's gender. A null child gives a null gender, which is not
        // UNKNOWN, so a new row takes the second branch. The gender listener below swaps adapters
        // by the same rule.
        childBinding.birthdayPicker.vBirthdayYear.adapter =
            if (child?.gender == GenderEnum.UNKNOWN) YearsArrayAdapter(
                requireContext(),
                year,
                ResourceValues.defaultSize
            ) else YearsArrayAdapter(requireContext(), ResourceValues.largeSize, year)
        // The day spinner gets BirthdayDayListener, the year spinner gets BirthdayMonthListener,
        // and the month spinner gets BirthdayYearListener. The names stand as they are and each
        // listener gets the views passed here.
        childBinding.birthdayPicker.vBirthdayDay.onItemSelectedListener =
            BirthdayDayListener(childBinding.vBirthdayError)
        childBinding.birthdayPicker.vBirthdayYear.onItemSelectedListener = BirthdayMonthListener(
            childBinding.birthdayPicker.vBirthdayMonth,
            childBinding.vBirthdayError
        )
        childBinding.birthdayPicker.vBirthdayMonth.onItemSelectedListener = BirthdayYearListener(
            childBinding.birthdayPicker.vBirthdayYear,
            childBinding.birthdayPicker.vBirthdayDay,
            childBinding.vBirthdayError,
            requireContext()
        )
        childBinding.birthdayPicker.dayLayout.setBackgroundResource(R.drawable.bg_spinner_layout_white)
        childBinding.birthdayPicker.monthLayout.setBackgroundResource(R.drawable.bg_spinner_layout_white)
        childBinding.birthdayPicker.yearLayout.setBackgroundResource(R.drawable.bg_spinner_layout_white)

        childBinding.vKidName.setMaxLength(30)

        // -1 leaves the gender group with nothing selected, so an empty row does not suggest a
        // gender.
        if (child == null)
            childBinding.vKidGenderSelection.setPosition(-1)

        if (child != null) {
            childBinding.vKidName.setText(child.name)
            childBinding.vKidGenderSelection.setPosition(child.gender.toIndex())
            child.birth?.let {
                // The stored day and month are used directly as spinner positions. The year is
                // found by its text through the adapter's getPosition, because the year adapter's
                // positions do not follow year numbers.
                childBinding.birthdayPicker.vBirthdayDay.setSelection(it.day)
                childBinding.birthdayPicker.vBirthdayMonth.setSelection(it.month)
                childBinding.birthdayPicker.vBirthdayYear.setSelection((childBinding.birthdayPicker.vBirthdayYear.adapter as YearsArrayAdapter).getPosition(it.year.toString()))
            }
            // The hint follows the same rule as the gender listener: any gender other than UNKNOWN
            // gets the required-name hint.
            childBinding.kidNameLayout.hint =
                if (child.gender != GenderEnum.UNKNOWN) getString(R.string.hint_name_required) else getString(R.string.hint_name)
        }

        // The check runs before this row is added, so the first row in the section never gets a
        // remove button. Only rows added after it can be removed.
        if (binding.vChildSection.getChildViews().isNotEmpty()) {
            childBinding.removeChildButton.setVisibleOrGone(true)
            childBinding.removeChildButton.setOnClickListener {
                // The gender listener is cleared before the row is removed from the layout.
                childBinding.vKidGenderSelection.setOnCheckedChangeListener(null)
                // The row's error views are taken out of the helper so that it stops tracking
                // views that are no longer on screen.
                errorViewsHelper.remove(
                    childBinding.vKidNameError,
                    childBinding.vBirthdayError
                )
                binding.vChildSection.removeView(childBinding.root)
                // A removal always leaves fewer than five rows, so adding is possible again.
                binding.vAddChildButton.setVisibleOrGone(true)
                binding.vAddChildLabel.setVisibleOrGone(true)
            }
        }

        // Any gender change resets the name and the day and month selections, then swaps the year
        // adapter and the name hint for the new gender.
        childBinding.vKidGenderSelection.setOnCheckedChangeListener { index ->
            AnalyticsHub.trackEvent(
                Events.Customer.rossmanekGender(GenderEnum.fromIndex(index)?.name)
            )
            childBinding.vKidName.setText("")
            childBinding.birthdayPicker.vBirthdayDay.setSelection(0)
            childBinding.birthdayPicker.vBirthdayMonth.setSelection(0)
            if (GenderEnum.fromIndex(index) == GenderEnum.UNKNOWN) {
                childBinding.birthdayPicker.vBirthdayYear.adapter = YearsArrayAdapter(requireContext(), year, ResourceValues.defaultSize)
                childBinding.kidNameLayout.hint = getString(R.string.hint_name)
            } else {
                childBinding.birthdayPicker.vBirthdayYear.adapter = YearsArrayAdapter(requireContext(), ResourceValues.largeSize, year)
                childBinding.kidNameLayout.hint = getString(R.string.hint_name_required)
            }
        }
        // Typing in the name field hides this row's name error.
        childBinding.vKidNameError.onInputViewChange = {
            childBinding.vKidNameError.setVisibleOrGone(false)
        }

        errorViewsHelper.add(
            childBinding.vKidNameError,
            childBinding.vBirthdayError
        )

        // The row is only added here, after its remove button was decided, so childCount below
        // includes it.
        binding.vChildSection.addView(childBinding.root)

        // With five rows the add controls are hidden. For example, adding the fifth row makes
        // childCount 5 and both are hidden.
        if (binding.vChildSection.childCount >= 5) {
            binding.vAddChildButton.setVisibleOrGone(false)
            binding.vAddChildLabel.setVisibleOrGone(false)
        }
        // Focus inside the section is allowed again once the new child layout is added
        Handler().post {
            binding.vRossmanekSection.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }

    /**
     * Writes a saved UserForm into the fields. Password fields are not written back, so they stay
     * as the view left them.
     */
    private fun fillForm(form: UserForm) {
        binding.apply {
            // false is passed as the second argument to setPosition here. The child rows call
            // setPosition with one argument.
            vGenderSelectionGroup.setPosition(form.gender.toIndex(), false)
            vName.setText(form.firstname)
            vSurname.setText(form.surname)
            form.birth?.let {
                // Same position rule as in addChildLayout: day and month by value, year looked up
                // by its text.
                vBirthdayValue.vBirthdayDay.setSelection(it.day)
                vBirthdayValue.vBirthdayMonth.setSelection(it.month)
                vBirthdayValue.vBirthdayYear.setSelection((vBirthdayValue.vBirthdayYear.adapter as YearsArrayAdapter).getPosition(it.year.toString()))
            }
            form.address?.let {
                vStreet.setText(it.street)
                vHouseNumber.setText(it.houseNumber)
                vCity.setText(it.city)
                vZip.setText(it.zip)
            }
            vPhone.setText(form.phone)
            vEmail.setText(form.email)
            vEmailConfirm.setText(form.emailConfirm)
            // Before the rows are cleared, each row's error views are taken out of the helper.
            // Otherwise the addChildLayout calls below would leave both the old and the new views
            // registered.
            vChildSection.getChildViews().forEach { childView ->
                ViewAddChildBinding.bind(childView).let { child ->
                    errorViewsHelper.remove(child.vKidNameError, child.vBirthdayError)
                }
            }
            vChildSection.removeAllViews()
            val children = form.children
            // The rows are rebuilt before the switch is turned on. Its listener then sees
            // childCount above zero and does not add an extra empty row. With no children the
            // switch is left as it is.
            if (!children.isNullOrEmpty()) {
                children.forEach {
                    addChildLayout(it)
                }
                vRossmanekSwitch.isChecked = true
            }
            // A null agreement counts as unchecked.
            vTaCAgreement.isChecked = form.agreementTaC == true
            vPersonalDataAgreementRossman.isChecked = form.agreementPersonal == true
            vPersonalDataAgreementRossmanek.isChecked = form.agreementPersonalRossmanek == true
        }
    }

    /**
     * Reads every field into a new UserForm. Text fields are trimmed, except the two password
     * fields, which keep their spaces.
     */
    private fun collectForm(): UserForm {
        // While the switch is off the children list is empty, even when rows still exist in the
        // hidden section.
        val children = if (binding.vRossmanekSwitch.isChecked) {
            binding.vChildSection.getChildViews().map {
                val child = ViewAddChildBinding.bind(it)
                // Date fields fall back to 0 when no number can be read. A day item that is not a
                // number gives day 0, and a month item not in R.array.months gives indexOf -1,
                // plus 1, which is 0. The second entry of the array gives month 2.
                Child(
                    name = child.vKidName.text?.toString()?.trim(),
                    gender = GenderEnum.fromIndex(child.vKidGenderSelection.position),
                    birth = Birth(
                        child.birthdayPicker.vBirthdayDay.selectedItem.toString().toIntOrNull()
                            ?: 0,
                        resources.getStringArray(R.array.months)
                            .indexOf(child.birthdayPicker.vBirthdayMonth.selectedItem.toString()) + 1,
                        child.birthdayPicker.vBirthdayYear.selectedItem.toString().toIntOrNull()
                            ?: 0
                    )
                )
            }
        } else listOf()
        // agreementNewsletter is always set to true, whatever the screen shows.
        return UserForm(
            type = UserForm.Type.REGISTRATION,
            gender = GenderEnum.fromIndex(binding.vGenderSelectionGroup.position),
            firstname = binding.vName.text?.toString()?.trim(),
            surname = binding.vSurname.text?.toString()?.trim(),
            birth = Birth(
                binding.vBirthdayValue.vBirthdayDay.selectedItem.toString().toIntOrNull() ?: 0,
                resources.getStringArray(R.array.months)
                    .indexOf(binding.vBirthdayValue.vBirthdayMonth.selectedItem.toString()) + 1,
                binding.vBirthdayValue.vBirthdayYear.selectedItem.toString().toIntOrNull() ?: 0
            ),
            address = Address(
                street = binding.vStreet.text?.toString()?.trim(),
                city = binding.vCity.text?.toString()?.trim(),
                houseNumber = binding.vHouseNumber.text?.toString()?.trim(),
                zip = binding.vZip.text?.toString()?.trim()
            ),
            phone = binding.vPhone.text?.toString()?.trim(),
            children = children,
            email = binding.vEmail.text?.toString()?.trim(),
            emailConfirm = binding.vEmailConfirm.text?.toString()?.trim(),
            password = binding.vPassword.text?.toString(),
            passwordConfirm = binding.vPasswordConfirm.text?.toString(),
            agreementTaC = binding.vTaCAgreement.isChecked,
            agreementPersonal = binding.vPersonalDataAgreementRossman.isChecked,
            agreementPersonalRossmanek = binding.vPersonalDataAgreementRossmanek.isChecked,
            agreementNewsletter = true
        )
    }

    /**
     * True when a client came under KEY_CLIENT (the intro's and login's actions put the key there holding null).
     */
    private fun hasClientData(): Boolean {
        return arguments?.getParcelable<Client>("KEY_CLIENT") != null
    }

    /**
     * Sets length limits, click handlers, the clickable label spans, the switch behaviour and the
     * copy blocking. It runs once for each new view.
     */
    private fun setupView() {
        binding.apply {
            vName.setMaxLength(30)
            vSurname.setMaxLength(30)
            vStreet.setMaxLength(40)
            vHouseNumber.setMaxLength(10)
            vCity.setMaxLength(30)
            // The limit is set after applyDefaultMask on the zip field.
            vZip.setMaxLength(6)
            vPhone.setMaxLength(18)
            vEmail.setMaxLength(255)
            vEmailConfirm.setMaxLength(255)
            // The message is shown only when a client was passed under KEY_CLIENT.
            vMigrationMessage.setVisibleOrGone(hasClientData())
            setupBirthdaySpinners()
            vAddChildButton.setOnClickListener {
                AnalyticsHub.trackEvent(Events.Customer.rossmanekNextChild())
                addChildLayout()
            }
            // Validation is left to the view model. Its errors come back through getFormErrors.
            vRegisterButton.setOnClickListener {
                viewModel.submitForm(collectForm())
            }
            // The email held by the view model goes with the navigation to the login screen.
            vLoginButton.setOnClickListener {
                findNavController().navigate(
                    R.id.action_destination_registration_to_destination_login,
                    LoginFragment.newInstance(false, viewModel.email)
                )
            }
            // Characters 12 to 33 of the label string become a link, without underline, to the
            // general terms info page.
            vTaCAgreementLabel.setClickableSpan(getString(R.string.label_terms_and_conditions), 12, 33, null, underline = false) {
                findNavController().navigate(R.id.destination_info_page, InfoPageFragment.createArguments(
                    InfoPage.WebView.GENERAL_TERMS_AND_CONDITIONS
                ))
            }
            // Only the last three characters of the short label are clickable. Tapping them
            // replaces the label with the expanded text, whose link runs from length minus 22 to
            // length minus 1. For a 100-character expanded text that is 78 up to 99, so the last
            // character is not part of the link.
            getString(R.string.label_personal_data_processing).let { generalPersonalDataMessage ->
                vPersonalDataAgreementRossmanLabel.setClickableSpan(
                    generalPersonalDataMessage,
                    generalPersonalDataMessage.length - 3,
                    generalPersonalDataMessage.length,
                    null,
                    false
                ) {
                    // The expanded label opens the info page through the registration action id.
                    // The second label below navigates straight to the destination id.
                    getString(R.string.label_personal_data_processing_expanded).let { samePersonalDataMessage ->
                        vPersonalDataAgreementRossmanLabel.setClickableSpan(
                            samePersonalDataMessage,
                            samePersonalDataMessage.length - 22,
                            samePersonalDataMessage.length - 1,
                            null,
                            underline = false
                        ) {
                            findNavController().navigate(R.id.action_destination_registration_to_destination_info_page, InfoPageFragment.createArguments(
                                InfoPage.WebView.GENERAL_TERMS_AND_CONDITIONS
                            ))
                        }
                    }
                }
            }
            // Same two-step label as the one above, using the other pair of string resources.
            getString(R.string.label_personal_data_processing_rossmanek).let { generalPersonalDataMessage ->
                vPersonalDataAgreementRossmanekLabel.setClickableSpan(
                    generalPersonalDataMessage,
                    generalPersonalDataMessage.length - 3,
                    generalPersonalDataMessage.length,
                    null,
                    false
                ) {
                    getString(R.string.label_personal_data_processing_rossmanek_expanded).let { samePersonalDataMessage ->
                        vPersonalDataAgreementRossmanekLabel.setClickableSpan(
                            samePersonalDataMessage,
                            samePersonalDataMessage.length - 22,
                            samePersonalDataMessage.length - 1,
                            null,
                            underline = false
                        ) {
                            findNavController().navigate(R.id.destination_info_page, InfoPageFragment.createArguments(
                                InfoPage.WebView.GENERAL_TERMS_AND_CONDITIONS
                            ))
                        }
                    }
                }
            }
            // Every toggle sends the same analytics event, whichever way the switch moves.
            vRossmanekSwitch.setOnCheckedChangeListener { _, isChecked ->
                AnalyticsHub.trackEvent(Events.Customer.rossmanekMore())
                vRossmanekAgreementsGroup.setVisibleOrGone(isChecked)
                vChildSection.setVisibleOrGone(isChecked)
                // At five rows the add controls stay hidden whichever way the switch moves. Below
                // five they follow the switch.
                if (binding.vChildSection.childCount < 5) {
                    binding.vAddChildButton.setVisibleOrGone(isChecked)
                    binding.vAddChildLabel.setVisibleOrGone(isChecked)
                }
                // Turning the switch on with no rows adds one empty row. Turning it off hides the
                // rows and keeps them.
                if (isChecked && binding.vChildSection.childCount == 0) {
                    addChildLayout()
                }
            }
            // Any edit to the email hides the login button that showEmailConflict shows.
            vEmail.addTextChangedCallback {
                vLoginButton.setVisibleOrGone(false)
            }
            // Block copy and paste on the e-mail and password fields
            val disableSelectionActionMode = DisableSelectionCallback()
            vEmail.customSelectionActionModeCallback = disableSelectionActionMode
            vEmail.isLongClickable = false
            vEmailConfirm.customSelectionActionModeCallback = disableSelectionActionMode
            vEmailConfirm.isLongClickable = false
            vPassword.customSelectionActionModeCallback = disableSelectionActionMode
            vPassword.isLongClickable = false
            vPasswordConfirm.customSelectionActionModeCallback = disableSelectionActionMode
            vPasswordConfirm.isLongClickable = false
        }
    }

    /**
     * The main birthday spinners use medium and small sizes for the year adapter, unlike the child
     * rows.
     */
    private fun setupBirthdaySpinners() {
        binding.apply {
            vBirthdayValue.vBirthdayDay.adapter = DaySpinnerAdapter(requireContext())
            vBirthdayValue.vBirthdayMonth.adapter = MonthSpinnerAdapter(requireContext())
            vBirthdayValue.vBirthdayYear.adapter = YearsArrayAdapter(
                requireContext(),
                ResourceValues.mediumSize,
                ResourceValues.smallSize
            )
            // The listener types are paired with the spinners the same way as in addChildLayout.
            vBirthdayValue.vBirthdayDay.onItemSelectedListener = BirthdayDayListener(vBirthdayError)
            vBirthdayValue.vBirthdayMonth.onItemSelectedListener = BirthdayYearListener(
                vBirthdayValue.vBirthdayYear,
                vBirthdayValue.vBirthdayDay,
                vBirthdayError,
                requireContext()
            )
            vBirthdayValue.vBirthdayYear.onItemSelectedListener = BirthdayMonthListener(
                vBirthdayValue.vBirthdayMonth,
                vBirthdayError
            )
        }
    }

    /**
     * The warning is suppressed because the touch listener does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindFieldTracking(view: View, name: String) {
        // Spinners are tracked on touch release and all other views on gaining focus. Each call
        // replaces any listener of that kind already on the view.
        if (view is Spinner) view.setOnTouchListener { touchedView, event -> onFieldTouched(name, touchedView, event) }
        else view.setOnFocusChangeListener { focusedView, hasFocus -> onFieldFocusChanged(name, focusedView, hasFocus) }
    }

    /**
     * The date spinners share one event name. The other fields have their own.
     */
    private fun setupFieldTracking() {
        binding.apply {
            bindFieldTracking(vName, "jmeno")
            bindFieldTracking(vSurname, "prijmeni")
            bindFieldTracking(vBirthdayValue.vBirthdayYear, "datum_narozeni")
            bindFieldTracking(vBirthdayValue.vBirthdayMonth, "datum_narozeni")
            bindFieldTracking(vBirthdayValue.vBirthdayDay, "datum_narozeni")
            bindFieldTracking(vStreet, "ulice")
            bindFieldTracking(vHouseNumber, "cislo")
            bindFieldTracking(vCity, "mesto")
            bindFieldTracking(vZip, "psc")
            bindFieldTracking(vPhone, "telefon")
            bindFieldTracking(vEmail, "email")
            bindFieldTracking(vEmailConfirm, "email_potvr")
            bindFieldTracking(vPassword, "heslo")
            bindFieldTracking(vPasswordConfirm, "heslo_potvr")
        }
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop with the view and are registered again
     * for each new view.
     */
    private fun observeViewModel() {
        viewModel.getFormErrors().observe(viewLifecycleOwner) { errors ->
            binding.run {
                // Set by the Agreements branch. It is read by the lambda passed below and by the
                // toast check after resolving.
                var agreementsNotChecked = false
                // Cleared first because Password.Invalid errors append to the current text. Two
                // Invalid errors in one batch show both messages one after the other.
                vPasswordError.clearText()
                // childIndex in child errors is an index into the child views in screen order.
                // collectForm builds the children list from the same views in the same order, so
                // the section must keep its order between submit and this callback. An index with
                // no matching view fails.
                errorViewsHelper.resolveInputChecks(
                    errors,
                    { !agreementsNotChecked }
                ) {
                    // Branches are tried in order and the first matching `is` wins, so each nested
                    // error class is listed before its enclosing class. If a nested class is also
                    // a subtype of its enclosing class, moving the enclosing branch up would catch
                    // its errors and show the wrong message.
                    when (it) {
                        is RegistrationError.FirstName ->
                            vNameError.setError(it.profileErrorRes)

                        is RegistrationError.LastName ->
                            vLastNameError.setError(it.profileErrorRes)

                        is RegistrationError.Birthday.TooYoung ->
                            vBirthdayError.setErrorValue(getString(it.profileErrorRes, 16))

                        is RegistrationError.Birthday ->
                            vBirthdayError.setError(it.profileErrorRes)

                        is RegistrationError.Street ->
                            vStreetError.setError(it.profileErrorRes)

                        is RegistrationError.HouseNumber ->
                            vHouseNumberError.setError(it.profileErrorRes)

                        is RegistrationError.City ->
                            vCityError.setError(it.profileErrorRes)

                        is RegistrationError.Zip ->
                            vZipError.setError(it.profileErrorRes)

                        is RegistrationError.Phone ->
                            vPhoneError.setError(it.profileErrorRes)

                        is RegistrationError.Email ->
                            vEmailError.setError(it.profileErrorRes)

                        is RegistrationError.EmailConfirmation ->
                            vEmailConfirmError.setError(it.profileErrorRes)

                        is RegistrationError.Password.Invalid ->
                            vPasswordError.setErrorValue(vPasswordError.getErrorValue() + resources.getString(it.profileErrorRes))

                        is RegistrationError.Password ->
                            vPasswordError.setError(it.profileErrorRes)

                        is RegistrationError.PasswordConfirmation ->
                            vPasswordConfirmError.setError(it.profileErrorRes)

                        is RegistrationError.Agreements ->
                            agreementsNotChecked = true

                        is RegistrationError.Child.Name ->
                            vChildSection.getChildViews()[it.childIndex].let { childView ->
                                ViewAddChildBinding.bind(childView)
                            }.let { childBinding ->
                                childBinding.vKidNameError.setError(it.profileErrorRes)
                            }

                        is RegistrationError.Child.Birthday.TooOld ->
                            vChildSection.getChildViews()[it.childIndex].let { childView ->
                                ViewAddChildBinding.bind(childView)
                            }.let { childBinding ->
                                childBinding.vBirthdayError.setErrorValue(
                                    getString(it.profileErrorRes, 6))
                            }

                        is RegistrationError.Child.Birthday ->
                            vChildSection.getChildViews()[it.childIndex].let { childView ->
                                ViewAddChildBinding.bind(childView)
                            }.let { childBinding ->
                                childBinding.vBirthdayError.setError(it.profileErrorRes)
                            }

                        else -> {

                        }
                    }
                }
                // One toast covers all agreement errors in a batch.
                if (agreementsNotChecked) {
                    Toast.makeText(
                        requireContext(),
                        R.string.error_agreements_not_checked,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Pending, Failure and Finished each update the button, and Pending and Failure also
        // update the progress bar.
        viewModel.getSaveResult().observe(viewLifecycleOwner) {
            when (it) {
                is LoadResult.Pending -> {
                    // The button stays disabled while the request is pending, so a second tap
                    // cannot submit the form again.
                    binding.run {
                        vProgressBar.setVisibleOrGone(true)
                        vRegisterButton.isEnabled = false
                    }
                }
                is LoadResult.Failure -> {
                    // The progress bar is hidden with View.INVISIBLE passed as the hidden state,
                    // and submitting is possible again.
                    binding.run {
                        vProgressBar.setVisibleOrGone(false, View.INVISIBLE)
                        vRegisterButton.isEnabled = true
                    }
                    // Records whether any server action could be shown on a field. That decides
                    // between the generic error path and focusing a field.
                    var titledErrorSeen = false
                    it.actions?.forEach {
                        // Actions without a title or without a key are skipped.
                        val title = it.title ?: return@forEach
                        val key = it.key ?: return@forEach
                        binding.run {
                            // Key prefixes are mapped to single views. Address actions go to the
                            // street error and contact data actions go to the city error. Unknown
                            // prefixes give null and are skipped.
                            when (Action.KeyPrefix.findByKey(key)) {
                                Action.KeyPrefix.CLIENT_DATA_FIRSTNAME_PREFIX -> vNameError
                                Action.KeyPrefix.CLIENT_DATA_SURNAME_PREFIX -> vLastNameError
                                Action.KeyPrefix.CLIENT_DATA_ADDRESS_PREFIX -> vStreetError
                                Action.KeyPrefix.CLIENT_DATA_BIRTHDATA_PREFIX -> vBirthdayError
                                Action.KeyPrefix.CLIENT_DATA_CONTACTDATA_PREFIX -> vCityError
                                Action.KeyPrefix.CLIENT_DATA_EMAIL_PREFIX -> vEmailError
                                Action.KeyPrefix.CLIENT_DATA_PASSWORD_PREFIX -> vPasswordError
                                else -> null
                            }
                        }?.let { errorView ->
                            errorView.setErrorValue(title)
                            titledErrorSeen = true
                        }
                    }
                    // Example: two actions with titles whose key prefixes are unknown put nothing
                    // on screen, so the status and message go to ErrorResolver through
                    // errorCallback.
                    if (!titledErrorSeen) {
                        ErrorResolver.resolve(errorCallback, it.status, it.message)
                    } else {
                        errorViewsHelper.focusFirstError()
                    }
                }
                // Success navigates to the success screen, passing the personal-data agreement for
                // the child section and the email text.
                LoadResult.Finished -> {
                    binding.vRegisterButton.isEnabled = true
                    // The form is collected again from the current views, and its
                    // agreementPersonalRossmanek value, false when null, is passed as the
                    // newsletter agreement.
                    val newsletterAgreement = collectForm().agreementPersonalRossmanek ?: false
                    val prefillEmail = binding.vEmail.text.toString()
                    findNavController().navigate(
                        R.id.action_destination_registration_to_destination_registration_successful,
                        RegistrationSuccessfulFragment.createArguments(
                            newsletterAgreement,
                            prefillEmail
                        )
                    )
                }
            }
        }
    }

    /**
     * Shows the email conflict error and a login button. The next email edit hides the button
     * again.
     */
    private fun showEmailConflict() {
        AnalyticsHub.trackEvent(Events.Application.errorEvent(getString(R.string.field_error_email_conflict)))
        binding.vLoginButton.setVisibleOrGone(true)
        binding.vEmailError.setError(R.string.field_error_email_conflict)
        // Focus is cleared before being requested again, so focus moves back onto the email field.
        binding.vEmail.clearFocus()
        binding.vEmail.requestFocus()
    }

    private fun onFieldTouched(name: String, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) trackField(name)
        // Returning false leaves the touch to the spinner, so it still opens.
        return false
    }

    /**
     * Only gaining focus is tracked. Losing focus sends nothing.
     */
    private fun onFieldFocusChanged(name: String, view: View, focused: Boolean) {
        if (focused) trackField(name)
    }

    /**
     * Both the touch path and the focus path end here.
     */
    private fun trackField(name: String) {
        AnalyticsHub.trackEvent(Events.Customer.registrationInteraction(name))
    }

    /**
     * An inner class so that it can call showEmailConflict and use the fragment's getString and
     * childFragmentManager.
     */
    private inner class RegistrationErrorCallback(applicationContext: Context) : ToastErrorHandler(applicationContext) {

        /**
         * Returns true only for the exists and verified type codes. For those it calls
         * onUnknownError right away, which shows the email conflict. Other types return false.
         */
        override fun handlesError(code: Int, type: String?): Boolean {
            return (type == ClientErrorCodes.existsCode || type == ClientErrorCodes.verifiedCode)
                .also {
                    if (it) onUnknownError(code, type)
                }
        }

        /**
         * Every call ends in the email conflict display, whatever the status or type.
         */
        override fun onUnknownError(status: Int, type: String?) {
            showEmailConflict()
        }

        /**
         * Sends an analytics event with the general error text and shows it in a full-screen
         * dialog through the child fragment manager.
         */
        override fun onOtherError(status: Int, type: String?) {
            AnalyticsHub.trackEvent(Events.Application.errorEvent(getString(R.string.error_general)))
            FullScreenDialog.newWithContentDefaults(getString(R.string.error_general)).show(childFragmentManager)
        }
    }
}
