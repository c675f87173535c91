/*
 * Publishes the current time in milliseconds as LiveData, updated by a TimeTickReceiver registered
 * on the application.
 */
package cz.pelvalin.mobile.rossmann.club.controllers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import livedata.MutableLiveDataBase
import app.timetick.TimeTickReceiver

class TimeTickController(private val application: Application) : MutableLiveDataBase() {

    private val mTimeTickReceiver: TimeTickReceiver

    val timeData: LiveData<Long> = MutableLiveData<Long>()

    init {
        mTimeTickReceiver = TimeTickReceiver().also {
            it.onTick = { time ->
                timeData.setLiveValue(time)
            }
        }
        // Seeds the value with the current time, so observers get one before the first tick
        // arrives.
        timeData.setLiveValue(System.currentTimeMillis())
        application.registerReceiver(mTimeTickReceiver, TimeTickReceiver.createIntentFilter())
    }
}
