/*
 * A FormState subtype with no state, shared through the INSTANCE field.
 */
package app.assignment.ui;

public final class IdleState extends FormState {

    public static final IdleState INSTANCE = new IdleState();

}
