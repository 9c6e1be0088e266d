/*
 * Wraps data with an error message, code and string resource id that default to empty or 0.
 */
package app.flags

data class ErrorWithStringRes<T>(
  val data: T,
  val message: String = "",

  val errorCode: Int = 0,
  val stringRes: Int = 0
  ) : ValueSource<T>() {
  override fun get(): T = data

  override fun toString(): String =
    "Error(data=$data, message=$message, errorCode=$errorCode, stringRes=$stringRes)"

}
