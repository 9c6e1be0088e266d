/*
 * A FormState subtype with no state, shared through the INSTANCE field.
 */
package app.assignment.ui;

public final class LoadingState extends FormState {

    public static final LoadingState INSTANCE = new LoadingState();

}
