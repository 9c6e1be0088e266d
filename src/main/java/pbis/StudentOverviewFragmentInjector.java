package pbis;

/**
 * The injector the component implements for this behaviour fragment; the fragment has no fields to inject, so it has no members.
 */
public interface StudentOverviewFragmentInjector {
}
