package app.click;

public abstract class TabSwitchMap {
    public static final int[] $SwitchMap$app$click$RoomTab;

    // Maps RoomTab ordinals to switch case labels; constants missing at runtime are skipped.
    static {
        // Ordinals left unset stay 0, so a switch over this array sends them to its default
        // branch. CHAT maps to 1, CLASSWORK to 2 and STREAM to 3.
        int[] map = new int[RoomTab.values().length];
        try {
            map[RoomTab.CHAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RoomTab.CLASSWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RoomTab.STREAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$click$RoomTab = map;
    }
}
