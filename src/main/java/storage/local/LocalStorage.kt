/*
 * Suspending read and write of the flag that controls onboarding display.
 */
package storage.local

interface LocalStorage {
    suspend fun setOnboardingDisplayed(value: Boolean)
    suspend fun shouldDisplayOnboarding(): Boolean
}
