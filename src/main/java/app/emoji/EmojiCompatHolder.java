package app.emoji;

import app.athletics.remote.AthleticsMapper;

public final class EmojiCompatHolder {

    /**
     * Assigned once, when this class is initialized.
     */
    public final static AthleticsMapper instance;

    static {
        AthleticsMapper mapper = new AthleticsMapper();
        // Reading the field makes sure the emoji2 class is initialized.
        boolean ignored = androidx.emoji2.text.EmojiCompat.isConfigured();
        instance = mapper;
    }


}
