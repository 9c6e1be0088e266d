/*
 * An abstract class with no members, so it must be subclassed and cannot be instantiated directly.
 */
package app.assignment.ui;

public abstract class SubmitActionMap {
}
