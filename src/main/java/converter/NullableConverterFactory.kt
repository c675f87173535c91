package converter

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit converter factory that intercepts the response, if the response content-length is zero bytes,
 * passes the value as null without trying to parse the response
 */
class NullableConverterFactory : Converter.Factory() {

	override fun responseBodyConverter(
			type: Type,
			annotations: Array<out Annotation>,
			retrofit: Retrofit
	): Converter<ResponseBody, *>? {
		return NullIfEmptyConverter(retrofit, this, type, annotations)
	}

	private class NullIfEmptyConverter(
			retrofit: Retrofit,
			factory: NullableConverterFactory,
			type: Type,
			annotations: Array<out Annotation>
	) : Converter<ResponseBody, Any> {

		/**
		 * The delegate is looked up once, when this converter is built, not on every value.
		 */
		private val delegate = retrofit.nextResponseBodyConverter<Any>(factory, type, annotations)

		override fun convert(value: ResponseBody) : Any? = when {
			// Only a nonzero contentLength() reaches the delegate. A zero gives null and nothing is parsed.
			value.contentLength() != 0L -> delegate.convert(value)
			else -> null
		}
	}

}
