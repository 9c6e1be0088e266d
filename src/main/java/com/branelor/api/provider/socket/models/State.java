package com.branelor.api.provider.socket.models;

import androidx.annotation.Keep;

import enumfactory.EnumEntryLists;

import enums.EnumEntryList;

@Keep
public enum State {
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
