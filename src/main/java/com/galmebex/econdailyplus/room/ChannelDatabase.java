package com.galmebex.econdailyplus.room;

import androidx.room.f0_2;
import androidx.room.o0_2;

import com.google.android.gms.internal.mlkit_vision_face_bundled.j0_2;
import com.galmebex.econdailyplus.MyApplication;

public abstract class ChannelDatabase extends o0_2 {
    public volatile static ChannelDatabase instance;

    public abstract CategoryDao categoryDao();

    /**
     * Synchronized so only one instance is built; later calls return it whatever context they
     * pass.
     */
    public static synchronized ChannelDatabase getDatabase(MyApplication context) {
        if (instance == null) {
            f0_2 tmp = j0_2.a(context, ChannelDatabase.class, "ChannelData.db");
            tmp.i = true;
            instance = (ChannelDatabase) tmp.b();
        }
        return instance;
    }
}
