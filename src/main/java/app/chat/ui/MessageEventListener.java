/*
 * Marker interface with no methods; implementers need provide nothing.
 */
package app.chat.ui;

public interface MessageEventListener {
}
