/*
 * Room database over the two category cache tables, opened once per process from the file
 * ChannelData.db.
 */
package com.galmebex.econdailyplus.room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galmebex.econdailyplus.MyApplication;

public abstract class ChannelDatabase extends RoomDatabase {
    public volatile static ChannelDatabase instance;

    public abstract CategoryDao categoryDao();

    /**
     * synchronized keeps two callers from building two instances.
     */
    public static synchronized ChannelDatabase getDatabase(MyApplication context) {
        if (instance == null) {
            RoomDatabase.Builder<ChannelDatabase> tmp = Room.databaseBuilder(context, ChannelDatabase.class, "ChannelData.db");
            // Lets DAO calls run on the main thread, where Room otherwise throws on queries.
            tmp.allowMainThreadQueries();
            instance = tmp.build();
        }
        return instance;
    }
}
