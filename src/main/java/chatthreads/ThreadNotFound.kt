package chatthreads

import app.chat.usecase.ApiOutcome

/** No thread of the class has exactly the chosen participants: the screen starts a draft. */
object ThreadNotFound : ApiOutcome {
    override fun toString(): String = "ThreadNotFound"
}
