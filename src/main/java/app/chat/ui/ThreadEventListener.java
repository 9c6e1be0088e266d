/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.chat.ui;

public interface ThreadEventListener {
}
