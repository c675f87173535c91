/*
 * Pairs a response value with the type it is expected to become.
 */
package httpresponse

import app.reflect.TypeInfo

data class HttpResponseContainer(val expectedType: TypeInfo, val response: Any)
