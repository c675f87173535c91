/*
 * Supplies a fixed sequence of static onboarding pages to a RecyclerView, where every position has
 * its own view type and layout. Pages are inflated once per view type in onCreateViewHolder and
 * are never bound afterwards. Only the view-type 5 page has interactive buttons, and their clicks
 * go to the three constructor callbacks. The showRegisterOption flag decides whether that sixth
 * page exists at all.
 */
package app.loginprompt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingPage1Binding
import app.binding.OnboardingPage2Binding
import app.binding.OnboardingPage3Binding
import app.binding.OnboardingPage4Binding
import app.binding.OnboardingPage5Binding
import app.binding.OnboardingPage6Binding

class LoginPromptAdapter(
    private val showRegisterOption: Boolean,
    private val onRegister: () -> Unit,
    private val onDontWantRegister: () -> Unit,
    private val onLogin: () -> Unit,
) : RecyclerView.Adapter<LoginPromptAdapter.PromptViewHolder>() {

    class PromptViewHolder(root: View) : RecyclerView.ViewHolder(root)

    /**
     * Using the position as the view type gives each page a unique layout, so a holder is only
     * reused at its own position and binding never has to change content.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        // True yields positions 0 to 4, so the view-type 5 page with the buttons is created only
        // when the flag is false.
        return if (showRegisterOption) 5 else 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        val view = when (viewType) {
            0 -> {
                // Inflated without attaching, because RecyclerView adds the returned view to the
                // parent itself.
                val binding = OnboardingPage1Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                binding
            }

            1 -> {
                val binding = OnboardingPage2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                binding
            }

            2 -> {
                val binding = OnboardingPage3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                binding
            }

            3 -> {
                val binding = OnboardingPage4Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                binding
            }

            4 -> {
                val binding = OnboardingPage5Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                binding
            }

            5 -> {
                val binding = OnboardingPage6Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                // Listeners are set once at creation, and onBindViewHolder does nothing, so each
                // click calls the callback held by this adapter.
                binding.apply {

                    dontRegisterButton.setOnClickListener {
                        onDontWantRegister()
                    }

                    loginButton.setOnClickListener {
                        onLogin()
                    }

                    registerButton.setOnClickListener {
                        onRegister()
                    }
                }
            }

            else -> error("Not supported page")
        }

        // Only the root view is kept; the holder does not retain the binding object.
        return PromptViewHolder(view.root)
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        // do nothing, static pages
    }
}
