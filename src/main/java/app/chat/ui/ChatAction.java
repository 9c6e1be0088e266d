/*
 * Declares seven ChatAction constants, each made by the no-argument constructor; the class adds no
 * state or equals of its own, so they differ only by identity here.
 */
package app.chat.ui;

public final class ChatAction extends ChatStateHolder {
    public static final ChatAction first = new ChatAction();
    public static final ChatAction second = new ChatAction();
    public static final ChatAction third = new ChatAction();
    public static final ChatAction fourth = new ChatAction();
    public static final ChatAction fifth = new ChatAction();
    public static final ChatAction sixth = new ChatAction();
    public static final ChatAction seventh = new ChatAction();
}
