/*
 * Shows the fragment_password_sent layout, whose emailSentButton pops the navigation back stack.
 * No BaseAppViewModel members are used here; the class is supplied because ToolbarFragment
 * requires a view model type.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ui.base.ToolbarFragment
import cz.pelvalin.mobile.rossmann.R
import app.binding.EmailSentBinding as FragmentPasswordSentBinding
import viewmodels.BaseAppViewModel

class PasswordSentFragment :
    ToolbarFragment<BaseAppViewModel, FragmentPasswordSentBinding>(FragmentPasswordSentBinding::bind) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_password_sent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the created view directly instead of using the base class binding, then wires the
        // button's click to onBackClick.
        FragmentPasswordSentBinding.bind(view).emailSentButton.setOnClickListener(::onBackClick)
    }

    override val viewModelClass: Class<BaseAppViewModel> = BaseAppViewModel::class.java

    private fun onBackClick(view: View) {
        // Returns to the previous back stack destination.
        findNavController().popBackStack()
    }
}
