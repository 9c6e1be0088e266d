/*
 * Singleton ChatEvent; every instance equals every other, shares one constant hash, and prints as
 * "ShowMaxChatThreadParticipantsAlert".
 */
package app.chat.ui;

public final class ShowMaxParticipantsEvent extends ChatEvent {
    public static final ShowMaxParticipantsEvent INSTANCE = new ShowMaxParticipantsEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ShowMaxParticipantsEvent;
    }

    @Override
    public final int hashCode() {
        return -1637364176;
    }

    @Override
    public final String toString() {
        return "ShowMaxChatThreadParticipantsAlert";
    }
}
