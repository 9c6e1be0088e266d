/*
 * Declares an empty interface with no methods or constants.
 */
package app.forms;

public interface FormsCallback {
}
