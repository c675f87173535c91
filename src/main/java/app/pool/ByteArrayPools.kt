/*
 * Keeps one shared Ktor pool, holding at most 128 reusable 4096-byte arrays, and returns it on
 * every call.
 */
package app.pool

import io.ktor.utils.io.pool.DefaultPool

private val pool: Pool<ByteArray> = object : DefaultPool<ByteArray>(128) {
    override fun produceInstance() = ByteArray(4096)
}

fun getPool(): Pool<ByteArray> = pool
