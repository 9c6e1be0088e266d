/*
 * Singleton ThreadScreenAction: equals accepts any instance of the class, hashCode is a fixed
 * constant, and toString returns "MaxChatThreadParticipantsReached", which differs from the class
 * name.
 */
package app.chat.ui;

public final class MaxParticipantsReachedEvent extends ThreadScreenAction {
    public static final MaxParticipantsReachedEvent INSTANCE = new MaxParticipantsReachedEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof MaxParticipantsReachedEvent;
    }

    @Override
    public final int hashCode() {
        return -1827667607;
    }

    @Override
    public final String toString() {
        return "MaxChatThreadParticipantsReached";
    }
}
