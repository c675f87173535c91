package app.homepage

import app.homepage.MessageText

val MessageDTO.messageText: MessageText?
    get() {
        // Null when the message text is absent; the MessageDTO type is ignored.
        val type = message ?: return null
        return MessageText(type)
    }
