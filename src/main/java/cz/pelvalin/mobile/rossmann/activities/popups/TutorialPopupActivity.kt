/*
 * Shows a full-screen tutorial popup that can be closed two ways: with the toolbar's up arrow, or
 * with the proceed button, which also tracks an analytics event first. onCreate styles the toolbar
 * and the system bars. onStart attaches the button's listener and onStop removes it, so the button
 * responds only while the activity is visible.
 */
package cz.pelvalin.mobile.rossmann.activities.popups

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import analytics2.ScreenNames
import app.analytics.AnalyticsHub
import app.base.ActivityNavigator
import app.base.BaseActivity
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import app.binding.PopupTutorialBinding
import cz.pelvalin.mobile.viewbinding.activityViewBinding

class TutorialPopupActivity : BaseActivity() {

    companion object : ActivityNavigator(TutorialPopupActivity::class.java)

    private val binding: PopupTutorialBinding by activityViewBinding(PopupTutorialBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The safe call skips the tint when the toolbar has no navigation icon at this point.
         */
        binding.toolbar.navigationIcon?.setTint(ContextCompat.getColor(this, R.color.white))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = null
        }
        /**
         * Lets the layout draw behind the system bars. Passing false asks for light status-bar
         * icons, which suit a dark background.
         */
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow is handled here, and it behaves like the back button. Every other item
        // goes to the superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        binding.proceedButton.setOnClickListener { onCloseClicked(it) }
    }

    override fun onStop() {
        super.onStop()
        binding.proceedButton.setOnClickListener(null)
    }

    private fun onCloseClicked(view: View) {
        // The event is tracked before onBackPressed so it is recorded before the screen closes.
        AnalyticsHub.trackEvent(Events.Customer.understand())
        onBackPressed()
    }

    override val screenName: String = ScreenNames.tutorialName
}
