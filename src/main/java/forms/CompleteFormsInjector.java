package forms;

/**
 * The injector the component implements for RoomsCompleteFormsFragment; nothing is injected, so it has no members.
 */
public interface CompleteFormsInjector {
}
