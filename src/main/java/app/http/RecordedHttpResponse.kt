/*
 * Replays a response held in memory. The values from origin's f, g, d, e and b are copied once at
 * construction and returned unchanged afterward. The body bytes back a content channel that is
 * made once, and c() returns that same channel each time.
 */
package app.http

import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import lm.k_2
import lm.t_2
import lm.u_2
import sm.b_2

internal class RecordedHttpResponse(
    private val call: RecordedHttpCall,
    body: ByteArray,
    origin: im.c_2
) : im.c_2() {

    private val job = Job()

    override fun K0(): RecordedHttpCall = call

    private val status: u_2 = origin.f()

    override fun f(): u_2 = status

    private val version: t_2 = origin.g()

    override fun g(): t_2 = version

    private val requestTime: b_2 = origin.d()

    override fun d(): b_2 = requestTime

    private val responseTime: b_2 = origin.e()

    override fun e(): b_2 = responseTime

    private val headers: k_2 = origin.b()

    override fun b(): k_2 = headers

    /**
     * Adding job replaces any Job already in origin's context, so this response runs under its own
     * job.
     */
    private val coroutineContext: CoroutineContext = origin.i() + job

    override fun i(): CoroutineContext = coroutineContext

    private val content: ByteReadChannel = io.ktor.utils.io.c_2.a(body)

    override fun c(): ByteReadChannel = content
}
