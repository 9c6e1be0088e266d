/*
 * Singleton ChatEvent: any two FetchMessagesEvent objects are equal and share one fixed hash, and
 * toString gives "FetchMessages".
 */
package app.chat.ui;

public final class FetchMessagesEvent extends ChatEvent {
    public static final FetchMessagesEvent INSTANCE = new FetchMessagesEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof FetchMessagesEvent;
    }

    @Override
    public final int hashCode() {
        return 375938153;
    }

    @Override
    public final String toString() {
        return "FetchMessages";
    }
}
