/*
 * Singleton ThreadScreenAction; every instance compares equal to every other, hashes to one fixed
 * constant and prints as "FailedToSendMessage".
 */
package app.chat.ui;

public final class FailedToSendMessageEvent extends ThreadScreenAction {
    public static final FailedToSendMessageEvent INSTANCE = new FailedToSendMessageEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof FailedToSendMessageEvent;
    }

    @Override
    public final int hashCode() {
        return -1592503350;
    }

    @Override
    public final String toString() {
        return "FailedToSendMessage";
    }
}
