/*
 * Thank-you page of the app-rating dialog. It inflates its layout, binds it in onViewCreated, and
 * wires both the confirm and close buttons to the same dismissal.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.databinding.DialogAppRatingThanksBinding
import cz.pelvalin.mobile.rossmann.fragments.common.BaseFragment

class AppRatingThanksFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_app_rating_thanks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogAppRatingThanksBinding.bind(view)
        binding.confirmButton.setOnClickListener { dismissDialog() }
        binding.closeButton.setOnClickListener { dismissDialog() }
    }

    /**
     * The dialog to close is the grandparent fragment, so this page must sit two fragment levels
     * below a DialogFragment, or the cast throws.
     */
    private fun dismissDialog() {
        (parentFragment?.parentFragment as DialogFragment).dismiss()
    }

}
