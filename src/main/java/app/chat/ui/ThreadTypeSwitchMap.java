package app.chat.ui;

public abstract class ThreadTypeSwitchMap {
    public static final int[] $SwitchMap$app$chat$ui$ThreadType;

    static {
        int[] is = new int[ThreadType.values().length];
        // Each write sits in its own try, so a missing enum constant skips only that slot.
        try {
            ThreadType type = ThreadType.NewThread;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ThreadType type = ThreadType.NewThread;
            is[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chat$ui$ThreadType = is;
    }
}
