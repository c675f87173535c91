package converter

import bp.a0_2
import cr.h_2
import java.lang.annotation.Annotation
import java.lang.reflect.Type

/**
 * Retrofit converter factory that intercepts the response, if the response content-length is zero bytes,
 * passes the value as null without trying to parse the response
 */
class NullableConverterFactory : h_2.a_2() {

	override fun d(
			type: Type,
			annotations: Array<Annotation>,
			retrofit: cr.a0_2
	): h_2<a0_2, *>? {
		return NullIfEmptyConverter(retrofit, this, type, annotations)
	}

	private class NullIfEmptyConverter(
			retrofit: cr.a0_2,
			factory: NullableConverterFactory,
			type: Type,
			annotations: Array<Annotation>
	) : h_2<a0_2, Any> {

		/**
		 * The delegate is looked up once, when this converter is built, not on every value.
		 */
		private val delegate = retrofit.f<Any>(factory, type, annotations)

		override fun a(value: a0_2) : Any? = when {
			// Only a nonzero g() reaches the delegate. A zero gives null and nothing is parsed.
			value.g() != 0L -> delegate.a(value)
			else -> null
		}
	}

}
