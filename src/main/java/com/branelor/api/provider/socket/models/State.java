/*
 * Lists four connection lifecycle states in order and exposes them as an EnumEntries list built
 * once from values() when the enum loads.
 */
package com.branelor.api.provider.socket.models;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum State {
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED;

    private static final EnumEntries<State> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<State> getEntries() {
        return $ENTRIES;
    }
}
