/*
 * Shows a bottom sheet with two radio options for the payment instrument and preselects one from
 * the navigation argument. It sends back the chosen code as a navigation result when the sheet is
 * dismissed. The toolbar's navigation button and the save button both just navigate up. The choice
 * is read from the radio group in onDismiss, not when either button is clicked.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import navigation.setResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import binding.RadioSettingsBinding as FragmentPaymentSheetBinding
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import nk.LayoutIds
import nk.ViewIds
import app.payment.selection.PaymentInstrumentSelectionDialogArgs

public class PaymentInstrumentSelectionDialog : BottomSheetDialogFragment() {
  private val bining: FragmentPaymentSheetBinding by fragmentViewBinding(FragmentPaymentSheetBinding::bind)

  private val args: PaymentInstrumentSelectionDialogArgs by navArgs()

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(LayoutIds.payment_sheet, container, false)
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bining.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    bining.saveButton.setOnClickListener { findNavController().navigateUp() }
    // Matching here ignores case. Null or any unknown code falls back to the first option: "gpay"
    // checks the second option, while "PayPal" checks the first.
    val preselection: String? = args.preselection?.uppercase()
    val checkedId: Int = when (preselection) {
      "GPAY" -> ViewIds.secondOption
      "CRD" -> ViewIds.firstOption
      else -> ViewIds.firstOption
    }
    bining.optionGroup.check(checkedId)
  }

  public override fun onDismiss(dialog: DialogInterface) {
    val checkedId: Int = bining.optionGroup.checkedRadioButtonId
    // Maps the checked radio id back to an upper-case code. An empty string results if neither
    // option is checked.
    val selection: String = when (checkedId) {
      ViewIds.secondOption -> "GPAY"
      ViewIds.firstOption -> "CRD"
      else -> ""
    }
    // The argument is compared without upper-casing. So with a preselection of "gpay" and the
    // second option kept, "GPAY" is still sent, and a null preselection always sends a result.
    if (selection != args.preselection) {
      setResult("PaymentSelectionResult", selection)
    }
    super.onDismiss(dialog)
  }

  public companion object
}
