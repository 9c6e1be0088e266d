/*
 * Wraps successful data for get; its message is always empty and its string resource id always 0.
 */
package app.flags

data class LocalizedSuccess<T>(val data: T) : ValueSource<T>() {

  val message = ""
  val stringRes: Int = 0
  override fun get(): T = data

  override fun hashCode(): Int = ((data?.hashCode() ?: 0) * 31 + message.hashCode()) * 31 + stringRes

  override fun toString(): String = "Success(data=$data, message=$message, stringRes=$stringRes)"
}
