/*
 * Pairs optional data with an error code and message, and exposes them through ItemSpec's value,
 * kind and label getters.
 */
package app.flags

data class ErrorResult(
  val data: Any?,
  val errorCode: Int,
  val message: String
) : ItemSpec() {
  override fun getValue(): Any? = data
  override fun getKind(): Int = errorCode
  override fun getLabel(): String = message

  override fun hashCode(): Int = ((data?.hashCode() ?: 0) * 31 + message.hashCode()) * 31 + errorCode

  override fun toString(): String = "Error(data=$data, message=$message, errorCode=$errorCode)"

}
