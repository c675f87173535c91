/*
 * Helpers for a Ktor client call. createCallContext builds a call's coroutine context from the
 * engine, a job made from parent and a fixed name, and links that job to the caller's job.
 * validateHeaders throws UnsafeHeaderException when the builder lists any name found in n_2.a.p().
 */
package client2

import gm.c_2
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.http.UnsafeHeaderException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.w_2
import lm.n_2

private val callContextName = CoroutineName("call-context")
val clientConfigKey = pm.a_2<HttpClientConfig<*>>("client-config")

fun validateHeaders(builder: c_2) {
    ensureSafeHeaders(builder)
}

suspend fun createCallContext(
    engine: HttpClientEngine,
    parent: Job
): CoroutineContext {
        val callJob = w_2.a(parent)
        val callContext = engine.i() + callJob + callContextName

        // Ties the call job to the job of the calling coroutine, if there is one
        val requestJob = coroutineContext[Job]
        if (requestJob != null) {
            // Only a non-null cause, meaning the caller's job is failing or being cancelled,
            // cancels the call job; normal completion leaves it alone.
            val cleanupHandler: (Throwable?) -> Unit = { cause ->
                if (cause != null) {
                    callJob.cancel()
                }
            }
            val parentHandle = requestJob.invokeOnCompletion(
                onCancelling = true,
                handler = cleanupHandler
            )

            // Disposing the handle when the call job finishes keeps the caller's job from holding
            // the handler afterwards.
            callJob.invokeOnCompletion { parentHandle.dispose() }
        }

        return callContext
    }

private fun ensureSafeHeaders(builder: c_2) {
    val forbiddenHeaders = builder.e().names().filter {
        it in n_2.a.p()
    }

    if (forbiddenHeaders.isNotEmpty()) {
        throw UnsafeHeaderException(forbiddenHeaders.toString())
    }
}
