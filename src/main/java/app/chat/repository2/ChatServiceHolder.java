/*
 * Holds a single public, mutable ChatSyncService reference, which is null until something assigns
 * it.
 */
package app.chat.repository2;

import app.sync.ChatSyncService;

public final class ChatServiceHolder {

    public ChatSyncService service;
}
