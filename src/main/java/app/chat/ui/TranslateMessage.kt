/*
 * Screen action that names the message to translate by id. Equality and hash use only the id, so
 * two instances with one id match.
 */
package app.chat.ui

class TranslateMessage(val id: String) : ThreadScreenAction() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslateMessage) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "TranslateMessage(id=$id)"
    }
}
