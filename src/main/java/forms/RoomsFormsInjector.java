package forms;

/**
 * The injector the component implements for RoomsFormsFragment; nothing is injected, so it has no members.
 */
public interface RoomsFormsInjector {
}
