/*
 * Wraps an ErrorResponse with a throwable and status code; only the response is public.
 */
package cz.pelvalin.mobile.rossmann.rest.exception

import cz.pelvalin.mobile.rossmann.rest.data.ErrorResponse

class ApiCallException(val response: ErrorResponse, private val throwable: Throwable, private val statusCode: Int) : Exception()
