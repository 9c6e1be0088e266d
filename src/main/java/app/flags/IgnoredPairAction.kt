/*
 * A function of two strings that does nothing when called.
 */
package app.flags

object IgnoredPairAction : (String, String) -> Unit {
  override fun invoke(p1: String, p2: String) {
  }
}
