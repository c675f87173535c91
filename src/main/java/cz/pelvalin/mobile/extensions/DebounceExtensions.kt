package cz.pelvalin.mobile.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Returns a function that runs [action] only once [timeMillis] have passed without another call;
 * each call cancels the pending one.
 */
fun <T> debounce(
    timeMillis: Long,
    scope: CoroutineScope,
    action: (T) -> Unit
): (T) -> Unit {
    // This is shared by every call of the returned function and holds only the latest pending job.
    var debounceJob: Job? = null

    return { param: T ->
        debounceJob?.cancel()
        debounceJob = scope.launch {
            // A call that arrives during this delay cancels it, so only the last param within
            // timeMillis reaches action.
            delay(timeMillis)
            action(param)
        }
    }
}
