package results

import app.flags3.Success

/** Whether a use case's result is a success. */
fun Any?.resultState(): Boolean = this is Success<*>
