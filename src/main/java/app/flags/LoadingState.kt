package app.flags

/**
 * value returns data unchanged, and equality comes from data alone.
 */
data class LoadingState(val data: Any?) : ValueSource() {
  override val value: Any?
    get() = data

  override fun toString(): String = "Loading(data=$data)"

}
