/*
 * Maps a button DTO to the home Button model, or to null when the action URL is null or blank.
 */
package app.homepage

import app.home.Button

/**
 * Only the exact <br/> form is replaced; <br> stays as it is.
 */
fun String.htmlBreaksToNewlines() = replace("<br/>", "\n")

fun ButtonDTO.toButtonModel(): Button? {
    return action?.url?.takeIf {
        it.isNotBlank()
    }?.let { url ->
        val enrichedText = this.text?.htmlBreaksToNewlines()

        Button(
            text = enrichedText,
            icon = icon,
            backgroundColor = backgroundColor,
            foregroundColor = foregroundColor,
            image = image?.url?.url,
            action = url,
        )
    }
}
