package cz.pelvalin.mobile.rossmann

import com.bumptech.glide.module.AppGlideModule

/**
 * Adds nothing to AppGlideModule; any configuration comes from the superclass.
 */
class CustomGlideModule : AppGlideModule()
