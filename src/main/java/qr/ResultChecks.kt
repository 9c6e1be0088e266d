package qr

import app.flags3.Success

/** A sync result that holds nothing (EmptyResult or any other failure). */
fun Any?.isFailure(): Boolean = this !is Success<*>
