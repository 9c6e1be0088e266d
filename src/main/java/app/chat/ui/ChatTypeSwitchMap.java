/*
 * Maps AttachmentType ordinals to switch cases: IMAGE gets 1 and all others stay 0, and a missing
 * IMAGE constant is swallowed, leaving all zeros.
 */
package app.chat.ui;

import app.attachment.AttachmentType;

public abstract class ChatTypeSwitchMap {
    public static final int[] $SwitchMap$app$attachments$AttachmentType;

    static {
        int[] is = new int[AttachmentType.values().length];
        try {
            is[AttachmentType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$attachments$AttachmentType = is;
    }
}
