package formdetails;

/**
 * The injector the component implements for RoomsFormsDetailsFragment; nothing is injected, so it has no members.
 */
public interface DetailsInjector {
}
