/*
 * Reads the product detail screen's navigation arguments out of a Bundle. erpId is required and
 * must be non-null, while scrollToVariants falls back to false when its key is absent.
 */
package productdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductDetailFragmentArgs(val erpId: String,
                                     val scrollToVariants:Boolean = false):NavArgs
{
    companion object
    {
        @JvmStatic
        fun fromBundle(bundle: Bundle):ProductDetailFragmentArgs
        {
            // The class loader is set before any reads so that the bundle can unpack values using
            // this module's classes.
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            lateinit var erpId:String
            // A missing key and a stored null are rejected separately, and each case throws
            // IllegalArgumentException with its own message.
            if (!bundle.containsKey("erpId"))
            {
                throw IllegalArgumentException("Required argument \"erpId\" is missing and does not have an android:defaultValue")
            }
            erpId = bundle.getString("erpId") ?: throw IllegalArgumentException("Argument \"erpId\" is marked as non-null but was passed a null value.")
            val scrollToVariants: Boolean = if (bundle.containsKey("scrollToVariants")) bundle.getBoolean("scrollToVariants") else false
            return ProductDetailFragmentArgs(erpId,scrollToVariants)
        }
    }
}
