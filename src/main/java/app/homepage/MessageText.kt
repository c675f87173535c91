/*
 * Wraps the message text in a Message, or returns null without text.
 */
package app.homepage

import app.home.Message

val MessageDTO.messageText: Message?
    get() {
        val type = message ?: return null
        return Message(type)
    }
