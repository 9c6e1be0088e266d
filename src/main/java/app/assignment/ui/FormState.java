package app.assignment.ui;

/**
 * Abstract base with no members, extended by the IdleState and LoadingState singletons.
 */
public abstract class FormState {
}
