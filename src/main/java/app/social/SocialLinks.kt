package app.social

import android.content.Context
import cz.pelvalin.mobile.rossmann.R
import web.Navigator2

/** The chain's social network profiles and website, opened outside the app. */
object SocialLinks {
    fun openInstagram(context: Context) = Navigator2.openUrl(context, context.getString(R.string.social_instagram_url))

    fun openFacebook(context: Context) = Navigator2.openUrl(context, context.getString(R.string.social_facebook_url))

    fun openWebsite(context: Context) = Navigator2.openUrl(context, context.getString(R.string.social_website_url))
}
