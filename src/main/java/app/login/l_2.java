package app.login;

/**
 * Hilt members-injector interface (a screen's *_GeneratedInjector) that the app's components
 * implement; the screen it belongs to is not named in the code, and it declares no injections.
 */
public interface l_2 {
}
