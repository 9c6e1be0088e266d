/*
 * A marker interface with no methods, so implementing it adds no behaviour.
 */
package app.assignment.ui;

public interface ViewStateMarker {
}
