package imageloading

import coil.b_2
import w4.f_2

object CoilDefaults {

    /**
     * The request is ignored; every request gets the same b_2.b instance.
     */
    @JvmStatic
    fun createListener(request: f_2): b_2 = b_2.b

    init {
        // Makes sure the listener factory companion is initialized together with this class
        b_2.c_2.a
    }
}
