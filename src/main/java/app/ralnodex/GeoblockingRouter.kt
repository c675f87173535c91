/*
 * Reacts to a reported HTTP status code by recording a geoblocked analytics event and opening
 * RalnodexActivity as the sole task. The code argument is not inspected, so every call does both
 * steps.
 */
package app.ralnodex

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsHub
import app.network.statuscode.StatusCodeCallback
import cz.pelvalin.flow.rossmann.ralnodex.presentation.RalnodexActivity
import cz.pelvalin.mobile.rossmann.analytics.Events

class GeoblockingRouter
constructor(private val context: Context) : StatusCodeCallback {

    override fun onStatusCode(code: Int) {
        //  1) track analytics
        AnalyticsHub.trackEvent(Events.Application.geoblocked())
        //  2) route to geoblocking screen
        val intent = Intent(context, RalnodexActivity::class.java)
        // CLEAR_TASK only takes effect together with NEW_TASK. NEW_TASK is also needed because
        // context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
