/*
 * Wraps a request so that K0 returns the recorded call that owns it, while every other member
 * forwards unchanged to origin.
 */
package app.http

import io.ktor.http.Url
import kotlin.coroutines.CoroutineContext
import lm.k_2
import lm.s_2

internal class HttpRequestWrapper(
    private val call: RecordedHttpCall,
    private val origin: gm.b_2
) : gm.b_2 {

    override fun K0(): RecordedHttpCall = call

    override fun f0(): Url = origin.f0()

    override fun i(): CoroutineContext = origin.i()

    override fun A0(): pm.b_2 = origin.A0()

    override fun b(): k_2 = origin.b()

    override fun v0(): s_2 = origin.v0()
}
