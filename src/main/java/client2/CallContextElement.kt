/*
 * Coroutine context element carrying another CoroutineContext, found under its companion KEY.
 */
package client2

import kotlin.coroutines.CoroutineContext

class CallContextElement(
    val callContext: CoroutineContext
) : CoroutineContext.Element {

    companion object KEY : CoroutineContext.Key<CallContextElement>

    override val key: CoroutineContext.Key<*>
        get() = KEY
}
