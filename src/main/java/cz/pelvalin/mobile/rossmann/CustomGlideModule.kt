package cz.pelvalin.mobile.rossmann

import m2.a_2

/**
 * Adds nothing to a_2; any configuration comes from the superclass.
 */
class CustomGlideModule : a_2()
