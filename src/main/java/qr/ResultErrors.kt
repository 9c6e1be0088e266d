package qr

/** A result that is no success of either result family (a Failure, an EmptyResult...). */
fun Any?.isError(): Boolean = !isSuccess()
