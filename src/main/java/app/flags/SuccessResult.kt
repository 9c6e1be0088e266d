package app.flags

/**
 * errorCode and message are fixed outside the constructor, so equality and the hash depend on data
 * alone.
 */
data class SuccessResult(
  val data: Any?
) : ItemSpec() {

  val errorCode = 0
  val message = ""
  override val value: Any?
    get() = data
  override val kind: Int
    get() = errorCode
  override val label: String
    get() = message

  override fun hashCode(): Int = ((data?.hashCode() ?: 0) * 31 + errorCode) * 31 + message.hashCode()

  override fun toString(): String = "Success(data=$data, errorCode=$errorCode, message=$message)"

}
