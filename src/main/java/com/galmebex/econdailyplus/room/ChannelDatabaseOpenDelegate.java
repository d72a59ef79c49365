/*
 * Tells Room how to create, drop, open and check the schema of the two category tables at version
 * 1. createAllTables and onValidateSchema describe the same columns, keys and null rules. A change
 * to either table must therefore be made in both places, along with the identity hash, or opening
 * an existing database fails. onOpen passes the connection to the database so that change tracking
 * starts.
 */
package com.galmebex.econdailyplus.room;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

public final class ChannelDatabaseOpenDelegate extends RoomOpenDelegate {

    public final ChannelDatabase_Impl database;

    public ChannelDatabaseOpenDelegate(final ChannelDatabase_Impl db) {
        // Version 1 and two hash strings, which Room compares with the hash stored in the database
        // file.
        super(1, "d990eff17fc1e8cb35eea9d93a49c4f0", "fe7f13ac9c4b91059ae83462d120714e");
        this.database = db;
    }

    @Override
    public final void createAllTables(final SQLiteConnection db) {
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `NewHomeDataResultTable` (`name` TEXT, `code` TEXT NOT NULL, `item` TEXT, PRIMARY KEY(`code`))");
        // Unlike the home table, this one is keyed on item, the JSON text of the item list, and
        // that column must not be NULL.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `ChannelsDataResultTable` (`code` TEXT, `name` TEXT, `item` TEXT NOT NULL, PRIMARY KEY(`item`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

        // The stored hash is the first string given to the constructor. Room reads this row on
        // later opens to decide whether the file matches this schema.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd990eff17fc1e8cb35eea9d93a49c4f0')");
    }

    @Override
    public final void dropAllTables(final SQLiteConnection db) {
        // room_master_table is left in place, and only the two data tables are dropped.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `NewHomeDataResultTable`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `ChannelsDataResultTable`");
    }

    @Override
    public final void onCreate(final SQLiteConnection db) {
    }

    @Override
    public final void onOpen(final SQLiteConnection db) {
        this.database.initInvalidationTracker(db);
    }

    @Override
    public final void onPreMigrate(final SQLiteConnection db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final void onPostMigrate(final SQLiteConnection connection) {
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // Each expected column gives its type, whether it is NOT NULL, and its place in the
        // primary key, where 0 means not part of the key.
        final HashMap _columnsNewHomeDataResultTable = new HashMap(3);
        _columnsNewHomeDataResultTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsNewHomeDataResultTable.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsNewHomeDataResultTable.put("item", new TableInfo.Column("item", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysNewHomeDataResultTable = new HashSet(0);
        final HashSet _indicesNewHomeDataResultTable = new HashSet(0);
        final TableInfo _infoNewHomeDataResultTable = new TableInfo("NewHomeDataResultTable", _columnsNewHomeDataResultTable, _foreignKeysNewHomeDataResultTable, _indicesNewHomeDataResultTable);
        // TableInfo.read takes the table's actual shape from the file. Any difference in columns,
        // keys or indices fails the check.
        final TableInfo _existingNewHomeDataResultTable = TableInfo.read(db, "NewHomeDataResultTable");
        if (!_infoNewHomeDataResultTable.equals(_existingNewHomeDataResultTable)) {
            // The first table that differs is reported with its expected and found descriptions,
            // and the second table is then not checked.
            return new RoomOpenDelegate.ValidationResult(false, "NewHomeDataResultTable(com.galmebex.econdailyplus.result.NewHomeDataResult.CategoryBean).\n"
                    + " Expected:\n" + _infoNewHomeDataResultTable + "\n"
                    + " Found:\n" + _existingNewHomeDataResultTable);
        }
        final HashMap _columnsChannelsDataResultTable = new HashMap(3);
        _columnsChannelsDataResultTable.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsChannelsDataResultTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        // item is NOT NULL and primary key column 1, matching the CREATE TABLE statement above.
        _columnsChannelsDataResultTable.put("item", new TableInfo.Column("item", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysChannelsDataResultTable = new HashSet(0);
        final HashSet _indicesChannelsDataResultTable = new HashSet(0);
        final TableInfo _infoChannelsDataResultTable = new TableInfo("ChannelsDataResultTable", _columnsChannelsDataResultTable, _foreignKeysChannelsDataResultTable, _indicesChannelsDataResultTable);
        final TableInfo _existingChannelsDataResultTable = TableInfo.read(db, "ChannelsDataResultTable");
        if (!_infoChannelsDataResultTable.equals(_existingChannelsDataResultTable)) {
            return new RoomOpenDelegate.ValidationResult(false, "ChannelsDataResultTable(com.galmebex.econdailyplus.result.ChannelsDataResult.CategoryBean).\n"
                    + " Expected:\n" + _infoChannelsDataResultTable + "\n"
                    + " Found:\n" + _existingChannelsDataResultTable);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
