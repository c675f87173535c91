package cz.pelvalin.mobile.rossmann.activities.common

import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.mobile.rossmann.club.utils.FirebaseUtils

/**
 * Base definition of activity.
 *
 * @constructor Creates base activity.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * This field is never assigned, so the default getScreenTitle returns null.
     */
    private var title: String? = null

    /**
     * Lazy, so FirebaseUtils is created on first use rather than with the activity.
     */
    protected val firebaseUtils: FirebaseUtils by lazy {
        FirebaseUtils(this)
    }

    /**
     * Returns the title of current screen.
     *
     * @return the title
     */
    protected open fun getScreenTitle() = title

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen tracks it again.
        firebaseUtils.trackScreen(this, getScreenTitle())
    }
}
