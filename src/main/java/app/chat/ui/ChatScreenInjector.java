package app.chat.ui;

/**
 * Hilt members-injector interface (a chat screen's *_GeneratedInjector) that the fragment component
 * implements; the screen it belongs to is not named in the code, and it declares no injections.
 */
public interface ChatScreenInjector {
}
