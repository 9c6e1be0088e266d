/*
 * Declares the Room database base class with three abstract DAO getters, whose implementations
 * Room generates at build time.
 */
package com.branelor.db;

import app.sync.DeviceFetcher;
import app.sync.NotificationGroupSync;
import app.sync.SchoolSync;

import androidx.room.RoomDatabase;

public abstract class BlackHatDb extends RoomDatabase {
    public abstract NotificationGroupSync getPendingFormDao();

    public abstract SchoolSync getFormDao();

    public abstract DeviceFetcher getFormAnswerDao();
}
