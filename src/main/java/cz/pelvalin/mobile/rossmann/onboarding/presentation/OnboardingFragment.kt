/*
 * Runs a paged onboarding carousel whose last page offers sign-up, login or postponing
 * registration. A page-change callback reports analytics. On the last page, for a logged-out user,
 * it hides the continue, skip and tab controls, records that onboarding was shown and locks
 * swiping. The continue and skip buttons either move the pager or, for a logged-in user, mark
 * onboarding as shown and fire the finish action. Navigation arguments decide whether the pager
 * opens on its last page and whether the last-page carousel event is sent.
 */
package cz.pelvalin.mobile.rossmann.onboarding.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsHub
import app.binding.OnboardingBinding as FragmentOnboardingBinding
import app.deeplink.startAction
import app.loginprompt.LoginPromptAdapter
import app.loginprompt.OnboardingFragmentArgs
import app.storage.AppPreferences
import analytics2.ScreenNames
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {

    private val binding by fragmentViewBinding(FragmentOnboardingBinding::bind)
    private val navArgs: OnboardingFragmentArgs by navArgs()
    private val viewModel by viewModel<OnboardingViewModel>()

    /**
     * Limits the last-page carousel event to one send per fragment instance, even if the user
     * swipes back and returns.
     */
    private var lastPageTracked = false

    override fun onResume() {
        super.onResume()
        trackCurrentPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isLoggedIn = AppPreferences.isLoggedIn
        // Login state is read once here, so the callbacks below keep the value from view creation,
        // while onNextClick and onSkipClick read it fresh on each click.
        val adapter = LoginPromptAdapter(
        showRegisterOption = isLoggedIn,
        onRegister = {
            onSignUpClick()
        },
        onDontWantRegister = {
            onLaterRegistrationClick()
        },
        onLogin = {
            onLoginClick()
        },
        )

        binding.viewPager.adapter = adapter

        // The tabs only serve as page indicators, because each tab view is made non-clickable.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            disableTabClick(tab, position)
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Set by onPageSelected, but the lock is applied only when scrolling settles or goes
            // idle, so a swipe already in progress is not cut off.
            private var userInputDisabled = false
            override fun onPageScrollStateChanged(state: Int) {
                if (userInputDisabled && (state == ViewPager2.SCROLL_STATE_SETTLING || state == ViewPager2.SCROLL_STATE_IDLE)) {
                    binding.viewPager.isUserInputEnabled = false
                }
            }

            override fun onPageSelected(position: Int) {
                trackCurrentPage()
                // Page 0 never sends a carousel event, while middle pages send one each time they
                // are selected.
                if (position == adapter.itemCount - 1) {
                    if (!lastPageTracked && navArgs.showDontWantRegister) {
                        AnalyticsHub.trackEvent(Events.Onboarding.carouselEvent(position))
                        lastPageTracked = true
                    }
                } else if (position != 0) {
                    AnalyticsHub.trackEvent(Events.Onboarding.carouselEvent(position))
                }

                // For example, with four pages, selecting position 3 while logged out hides the
                // controls and arms the swipe lock.
                userInputDisabled = position == adapter.itemCount - 1 && !isLoggedIn
                if (userInputDisabled) {
                    binding.continueButton.isVisible = false
                    binding.skipButton.isVisible = false
                    binding.tabLayout.isVisible = false
                    viewModel.setOnboardingAlreadyDisplay()
                }
            }
        })
        // Without the option to decline registration, the pager opens directly on its last page.
        if (!navArgs.showDontWantRegister) {
            binding.viewPager.setCurrentItem(
            adapter.itemCount - 1
            )
        }

        binding.continueButton.setOnClickListener {
            onNextClick(adapter)
        }

        binding.skipButton.setOnClickListener {
            onSkipClick(adapter)
        }
    }

    private fun onNextClick(adapter: LoginPromptAdapter) {
        // With four pages, currentItem 3 gives 3 + 1 == 4, so a logged-in user finishes here; any
        // other case animates the pager one page forward.
        if (AppPreferences.isLoggedIn && binding.viewPager.currentItem + 1 == adapter.itemCount) {
            viewModel.setOnboardingAlreadyDisplay()
            startAction("cz.pelvalin.mobile.rossmann.onboarding.finished")
        } else {
            AnalyticsHub.trackEvent(Events.Onboarding.skipEvent(binding.viewPager.currentItem + 1))
            binding.viewPager.setCurrentItem(
            binding.viewPager.currentItem + 1, true
            )
        }
    }

    private fun onSkipClick(adapter: LoginPromptAdapter) {
        if (AppPreferences.isLoggedIn) {
            viewModel.setOnboardingAlreadyDisplay()
            startAction("cz.pelvalin.mobile.rossmann.onboarding.finished")
        } else {
            AnalyticsHub.trackEvent(Events.Onboarding.skipEvent(binding.viewPager.currentItem + 1))
            // The jump is not animated, and swiping is disabled right here instead of relying only
            // on the page-change callback.
            binding.viewPager.setCurrentItem(
            adapter.itemCount - 1, false
            )
            binding.viewPager.isUserInputEnabled = false
        }
    }

    private fun onSignUpClick() {
        AnalyticsHub.trackEvent(Events.Onboarding.signUpButton())
        findNavController().navigate(
        WelcomeFragmentDirections.actionWelcomeToRegistration(null)
        )
    }

    private fun onLaterRegistrationClick() {
        findNavController().navigate(
        WelcomeFragmentDirections.actionWelcomeToDontWantRegister()
        )
    }

    private fun onLoginClick() {
        findNavController().navigate(
        WelcomeFragmentDirections.actionWelcomeToLogin()
        )
    }

    /**
     * The suppression is needed because TabLayout.Tab.view is a restricted API.
     */
    @SuppressLint("RestrictedApi")
    private fun disableTabClick(tab: TabLayout.Tab, position: Int) {
        tab.view.isClickable = false
    }

    /**
     * Called on resume and on each page selection, so the reported screen name follows the current
     * page index.
     */
    fun trackCurrentPage() {
        AnalyticsHub.trackScreen(ScreenNames.getOnboardingName(binding.viewPager.currentItem))
    }
}
