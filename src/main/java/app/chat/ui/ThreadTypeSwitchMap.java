/*
 * Switch table over ViewMode ordinals: slot 1 gets case 1 and slot 0 gets case 2, and fewer than
 * two constants would throw ArrayIndexOutOfBoundsException, which the catches miss.
 */
package app.chat.ui;

public abstract class ThreadTypeSwitchMap {
    public static final int[] $SwitchMap$app$chat$ui$ThreadType;

    static {
        int[] is = new int[ViewMode.values().length];
        try {
            ViewMode type = ViewMode.NewThread;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ViewMode type = ViewMode.NewThread;
            is[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chat$ui$ThreadType = is;
    }
}
