/*
 * Singleton ChatEvent; equals matches any instance of the class, hashCode is constant, and
 * toString returns "ShowFailedToSendMessageNotification".
 */
package app.chat.ui;

public final class ShowFailedToSendEvent extends ChatEvent {
    public static final ShowFailedToSendEvent INSTANCE = new ShowFailedToSendEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ShowFailedToSendEvent;
    }

    @Override
    public final int hashCode() {
        return 1508848248;
    }

    @Override
    public final String toString() {
        return "ShowFailedToSendMessageNotification";
    }
}
