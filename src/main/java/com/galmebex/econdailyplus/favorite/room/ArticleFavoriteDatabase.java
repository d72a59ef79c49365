/*
 * Opens one shared Room database file for favorites and hands out its DAO. getInstance creates the
 * database on the first call and returns the same object afterwards. The builder registers the
 * step that upgrades a version 1 file to version 2.
 */
package com.galmebex.econdailyplus.favorite.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class ArticleFavoriteDatabase extends RoomDatabase {

    abstract public ArticleFavoriteDao articleFavoriteDao();

    private static final String DB_NAME = "ArticleFavorite.db";
    private static volatile ArticleFavoriteDatabase instance;

    /**
     * synchronized keeps two threads from each building an instance on first use.
     */
    public static synchronized ArticleFavoriteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }

    private static ArticleFavoriteDatabase create(final Context context) {
        // Uses the application context, so the single long-lived instance does not keep a
        // shorter-lived context alive.
        final RoomDatabase.Builder<ArticleFavoriteDatabase> builder = Room.databaseBuilder(
                context.getApplicationContext(),
                ArticleFavoriteDatabase.class,
                DB_NAME);
        builder.addMigrations(MIGRATION_1_2);
        return builder.build();
    }

    /**
     * Adds the five photo columns to old tables. The NOT NULL integer columns need DEFAULT 0 so
     * existing rows get a value, and the text columns stay NULL.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE favorite_db ADD COLUMN photoWeight INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE favorite_db ADD COLUMN photoId INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE favorite_db ADD COLUMN photoDescription TEXT");
            database.execSQL("ALTER TABLE favorite_db ADD COLUMN photoProducer TEXT");
            database.execSQL("ALTER TABLE favorite_db ADD COLUMN photoFileName TEXT");
        }
    };

}
