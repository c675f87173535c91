/*
 * Binds a seven-field delivery address and a seven-field billing address to the view model through
 * one setter per field, and redraws both from the view model's form state. Typed text goes out
 * through listen only while that state is editable. State comes back through render and show,
 * which leave the focused field alone. A successful home-delivery selection pops this screen.
 */
package address

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.address.AddressErrors
import app.address.AddressFormState
import app.address.AddressState
import app.ui.binding2.FormStateBinding
import app.ui.binding2.InputFieldsBinding
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.presentation.AddressInputViewModel
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The home delivery address and billing form of AddressInputViewModel: each field goes to its
 * setter, the errors (the zip also checked by the server) come back from the form state, and the
 * button selects home delivery with the address, then returns to the delivery options.
 */
class AddressInputFragment : Fragment(R.layout.fragment_address_input) {

    private val args: AddressInputFragmentArgs by navArgs()
    private val binding by fragmentViewBinding(FormStateBinding::bind)
    /**
     * Koin builds the view model with the navigation argument's delivery service id, so args must
     * resolve before the first access to viewModel.
     */
    private val viewModel: AddressInputViewModel by viewModel { parametersOf(args.deliveryServiceId) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // zip pairs the setters with input1 to input7 by position, so their order must match
            // fields() and the values list in show: first name, last name, street, city, zip,
            // phone, email.
            binding.addressFields.listen(::setFirstName, ::setLastName, ::setStreet, ::setCity, ::setZip, ::setPhone, ::setEmail)
            binding.invoiceFields.listen(::setBillingFirstName, ::setBillingLastName, ::setBillingStreet, ::setBillingCity,
                ::setBillingZip, ::setBillingPhone, ::setBillingEmail)
        }
        binding.mail.doAfterTextChanged { if (it != null && viewModel.formState.value.isEditable()) viewModel.setErrorMessage(it.toString()) }
        binding.addressInvoiceCheck.setOnCheckedChangeListener { _, checked -> viewModel.setBillingAddressUsesDeliveryAddress(checked) }
        binding.button.setOnClickListener {
            // Each click starts its own collection in the view's lifecycle scope, which is
            // cancelled when the view is destroyed; the screen pops back only on an emitted true,
            // and false leaves it open.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.selectHomeDelivery().collect { selected -> if (selected) findNavController().popBackStack() }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.formState.collect(::render) }
    }

    /**
     * Edits made while the state is loading, or failed without a form, are dropped rather than
     * queued, so the view model sees that field only after a later keystroke.
     */
    private fun InputFieldsBinding.listen(vararg setters: (String) -> Unit) =
        fields().zip(setters).forEach { (field, setter) ->
            field.doAfterTextChanged { text ->
                if (text != null && viewModel.formState.value.isEditable()) setter(text.toString())
            }
        }

    /** A loaded form, or one kept by a failed send. */
    private fun ViewState<AddressFormState>.isEditable() = this is ViewState.Success || (this as? ViewState.Failure)?.value != null

    private fun InputFieldsBinding.fields(): List<EditText> = listOf(input1, input2, input3, input4, input5, input6, input7)

    private fun render(state: ViewState<AddressFormState>) {
        // Failure and Error both show the error layout, whose action only switches the layout back
        // to the form without reloading; any other non-Success state shows loading.
        when (state) {
            is ViewState.Success -> {
                binding.root.setState(StateLayout.State.SUCCESS)
                val form = state.value
                binding.addressFields.show(form.delivery)
                binding.invoiceFields.show(form.billing)
                binding.invoiceFields.root.isVisible = form.billingChecked
                // The box is written only when it disagrees with the state; that write still fires
                // the listener, which sends the same value back to the view model.
                if (binding.addressInvoiceCheck.isChecked != form.billingChecked) binding.addressInvoiceCheck.isChecked = form.billingChecked
                // For example, a valid form whose zip the server is still checking keeps the
                // button disabled until the check ends.
                binding.button.isEnabled = form.isValid && !form.delivery.zipCodeValidationProgress
            }
            is ViewState.Failure, is ViewState.Error -> binding.root.setState(StateLayout.State.ERROR)
                .also { binding.root.setErrorTitleResource(R.string.address_input_error).setErrorActionClickListener { binding.root.setState(StateLayout.State.SUCCESS) } }
            else -> binding.root.setState(StateLayout.State.LOADING)
        }
    }

    /** Fills the fields the user is not typing in and shows each field's error. */
    private fun InputFieldsBinding.show(state: AddressState) {
        val a = state.address
        val e: AddressErrors = state.errors
        val values = listOf(a.firstName, a.lastName, a.street, a.city, a.zip, a.phone, a.email)
        val errors = listOf(e.firstNameError, e.lastNameError, e.streetError, e.cityError, e.zipError, e.phoneError, e.emailError)
        val layouts = listOf(input1Layout, input2Layout, input3Layout, input4Layout, input5Layout, input6Layout, input7Layout)
        // A field is rewritten only when it is unfocused and its text differs, because setText
        // fires the field's doAfterTextChanged listener and would send the value back through its
        // setter; a null value compares as empty.
        fields().forEachIndexed { i, field ->
            if (!field.hasFocus() && field.text.toString() != values[i].orEmpty()) field.setText(values[i])
            layouts[i].error = errors[i]?.let { getString(it) }
        }
        progress.isVisible = state.zipCodeValidationProgress
    }
}
