package com.galmebex.econdailyplus.room;

import androidx.room.t0_2;
import androidx.room.u0_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ef_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.fd_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.od_2;

import java.util.HashMap;
import java.util.HashSet;

import l2.j;

/**
 * Creates, drops and checks the two category tables against the layout the code expects.
 */
public final class ChannelDatabaseOpenDelegate extends u0_2 {

    public final ChannelDatabase_Impl database;

    public ChannelDatabaseOpenDelegate(final ChannelDatabase_Impl db) {
        // The first hash string is the same one written to room_master_table in createAllTables;
        // the two must change together.
        super(1, "d990eff17fc1e8cb35eea9d93a49c4f0", "fe8e5f83f5d05e08941fa2a0d19ee667");
        this.database = db;
    }

    @Override
    public final void createAllTables(final o2.a_2 db) {
        // Here code is the primary key and NOT NULL, matching the true flag given to code in
        // onValidateSchema.
        ef_2.a(db, "CREATE TABLE IF NOT EXISTS `NewHomeDataResultTable` (`name` TEXT, `code` TEXT NOT NULL, `item` TEXT, PRIMARY KEY(`code`))");
        // In this table item, not code, is the primary key and NOT NULL; the insert adapter and
        // the validation below both follow this.
        ef_2.a(db, "CREATE TABLE IF NOT EXISTS `ChannelsDataResultTable` (`code` TEXT, `name` TEXT, `item` TEXT NOT NULL, PRIMARY KEY(`item`))");
        // room_master_table keeps a single row holding the identity hash.
        ef_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

        ef_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd990eff17fc1e8cb35eea9d93a49c4f0')");
    }

    @Override
    public final void dropAllTables(final o2.a_2 db) {
        // room_master_table is left in place here; only the two data tables are dropped.
        ef_2.a(db, "DROP TABLE IF EXISTS `NewHomeDataResultTable`");
        ef_2.a(db, "DROP TABLE IF EXISTS `ChannelsDataResultTable`");
    }

    @Override
    public final void onCreate(final o2.a_2 db) {
    }

    @Override
    public final void onOpen(final o2.a_2 db) {
        this.database.internalInitInvalidationTracker(db);
    }

    @Override
    public final void onPreMigrate(final o2.a_2 db) {
        fd_2.a(db);
    }

    @Override
    public final void onPostMigrate(final o2.a_2 connection) {
    }

    @Override
    public final t0_2 onValidateSchema(final o2.a_2 db) {
        // Expected columns must mirror the CREATE TABLE statements above. Any difference in type,
        // nullability or key fails validation with an Expected/Found message.
        final HashMap _columnsNewHomeDataResultTable = new HashMap(3);
        _columnsNewHomeDataResultTable.put("name", new l2.g_2(0, 1, "name", "TEXT", null, false));
        _columnsNewHomeDataResultTable.put("code", new l2.g_2(1, 1, "code", "TEXT", null, true));
        _columnsNewHomeDataResultTable.put("item", new l2.g_2(0, 1, "item", "TEXT", null, false));
        final HashSet _foreignKeysNewHomeDataResultTable = new HashSet(0);
        final HashSet _indicesNewHomeDataResultTable = new HashSet(0);
        final j _infoNewHomeDataResultTable = new j("NewHomeDataResultTable", _columnsNewHomeDataResultTable, _foreignKeysNewHomeDataResultTable, _indicesNewHomeDataResultTable);
        final j _existingNewHomeDataResultTable = od_2.a(db, "NewHomeDataResultTable");
        // The first mismatching table is reported, and the second table is not checked.
        if (!_infoNewHomeDataResultTable.equals(_existingNewHomeDataResultTable)) {
            return new t0_2(false, "NewHomeDataResultTable(com.galmebex.econdailyplus.result.NewHomeDataResult.CategoryBean).\n"
                    + " Expected:\n" + _infoNewHomeDataResultTable + "\n"
                    + " Found:\n" + _existingNewHomeDataResultTable);
        }
        final HashMap _columnsChannelsDataResultTable = new HashMap(3);
        _columnsChannelsDataResultTable.put("code", new l2.g_2(0, 1, "code", "TEXT", null, false));
        _columnsChannelsDataResultTable.put("name", new l2.g_2(0, 1, "name", "TEXT", null, false));
        _columnsChannelsDataResultTable.put("item", new l2.g_2(1, 1, "item", "TEXT", null, true));
        final HashSet _foreignKeysChannelsDataResultTable = new HashSet(0);
        final HashSet _indicesChannelsDataResultTable = new HashSet(0);
        final j _infoChannelsDataResultTable = new j("ChannelsDataResultTable", _columnsChannelsDataResultTable, _foreignKeysChannelsDataResultTable, _indicesChannelsDataResultTable);
        final j _existingChannelsDataResultTable = od_2.a(db, "ChannelsDataResultTable");
        if (!_infoChannelsDataResultTable.equals(_existingChannelsDataResultTable)) {
            return new t0_2(false, "ChannelsDataResultTable(com.galmebex.econdailyplus.result.ChannelsDataResult.CategoryBean).\n"
                    + " Expected:\n" + _infoChannelsDataResultTable + "\n"
                    + " Found:\n" + _existingChannelsDataResultTable);
        }
        // Both tables match the expected layout.
        return new t0_2(true, null);
    }
}
