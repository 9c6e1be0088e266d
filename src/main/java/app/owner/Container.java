package app.owner;

/**
 * The dependency container a screen owns.
 */
public interface Container {
}
