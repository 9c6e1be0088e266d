/*
 * Wraps data in a loading state; get returns it unchanged.
 */
package app.flags

data class LoadingState<T>(val data: T) : ValueSource<T>() {
  override fun get(): T = data

  override fun toString(): String = "Loading(data=$data)"

}
