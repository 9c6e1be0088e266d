/*
 * Switch table from MessageType ordinal to case number. Slot 1 holds case 1, and every other slot
 * stays 0, the default branch.
 */
package app.generated.switchmap;

import model.MessageType;

public abstract class MessageTypeMapper {

    public static final int[] switchMapMessageType;

    static {
        int[] map = new int[MessageType.values().length];
        try {
            MessageType messageType = MessageType.MESSAGE_TYPE_DEFAULT;
            // NoSuchFieldError is caught so that a MessageType without this constant still loads,
            // leaving the table all zeros.
            map[1] = 1;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime; leave its slot unmapped
        }
        switchMapMessageType = map;
    }
}
