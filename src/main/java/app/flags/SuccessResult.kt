/*
 * Wraps successful data for ItemSpec; the kind is always error code 0 and the label always an
 * empty message.
 */
package app.flags

data class SuccessResult(
  val data: Any?
) : ItemSpec() {

  val errorCode = 0
  val message = ""
  override fun getValue(): Any? = data
  override fun getKind(): Int = errorCode
  override fun getLabel(): String = message

  override fun hashCode(): Int = ((data?.hashCode() ?: 0) * 31 + errorCode) * 31 + message.hashCode()

  override fun toString(): String = "Success(data=$data, errorCode=$errorCode, message=$message)"

}
