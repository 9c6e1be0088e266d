/*
 * Reports a failure with only a message; its kind is fixed at 99999 and its value is always null.
 */
package app.flags

data class ExceptionResult(
  val message: String
) : ItemSpec() {
  val data: Any? = null
  override fun getValue(): Any? = data
  override fun getKind(): Int = 99999
  override fun getLabel(): String = message

  override fun hashCode(): Int = (99999 * 31 + message.hashCode()) * 31 + (data?.hashCode() ?: 0)

  override fun toString(): String = "Exception(errorCode=99999, message=$message, data=$data)"
}
