/*
 * Marks onboarding as displayed by running the settings update with true inside viewModelScope, so
 * the write stops if the ViewModel is cleared.
 */
package cz.pelvalin.mobile.rossmann.onboarding.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import settings.UpdateSettingUseCase

class OnboardingViewModel(private val setOnboardingDisplayed: UpdateSettingUseCase) : ViewModel() {

    fun setOnboardingAlreadyDisplay() {
        viewModelScope.launch {
            setOnboardingDisplayed.execute(true)
        }
    }
}
