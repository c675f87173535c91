package firebasetoken

import android.content.Context

/** Whether the device's push token is to be sent to the club (implemented by ShouldSendFirebaseFirebaseTokenImpl). */
interface ShouldSendFirebaseToken {
    suspend operator fun invoke(context: Context): Boolean
}
