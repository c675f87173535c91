package cz.pelvalin.mobile.rossmann.account

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's push registration (the start driver and the anonymous-start test use it): Play services, which hand FCM its token on a phone, are not under Robolectric. */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult("device-push-token")
}
