/*
 * Concrete Room database that creates its one category DAO on first use. It gives Room the open
 * delegate, an invalidation tracker over both tables, and empty type-converter and auto-migration
 * data.
 */
package com.galmebex.econdailyplus.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChannelDatabase_Impl extends ChannelDatabase {
    public volatile CategoryDao_Impl categoryDao;

    @Override
    public final CategoryDao categoryDao() {
        // Double-checked: the volatile field is first read without the lock. Only a miss takes the
        // lock and checks again, so concurrent callers share one DAO.
        if (categoryDao != null) {
            return categoryDao;
        }

        synchronized (this) {
            if (categoryDao == null) {
                categoryDao = new CategoryDao_Impl(this);
            }
            return categoryDao;
        }
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        // CategoryDao needs no extra type converters, because the insert adapters and the query
        // callable do their own JSON conversion with Gson.
        _typeConvertersMap.put(CategoryDao.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new ChannelDatabaseOpenDelegate(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap _pendingTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        // Both tables are observed, so writes to either one reach observers registered on it.
        return new InvalidationTracker(this, _pendingTablesMap, _viewTables, "NewHomeDataResultTable", "ChannelsDataResultTable");
    }

    /**
     * Lets the open delegate start the invalidation tracker on the opened connection.
     */
    final void initInvalidationTracker(final androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        // Empties both data tables but not room_master_table.
        performClear(false, "NewHomeDataResultTable", "ChannelsDataResultTable");
    }
}
