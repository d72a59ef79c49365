/*
 * Mirrors a list of incoming map items into the entries a cache provider stores under one key.
 * sync converts each map to a SyncItem and clears the key when the list is empty. Otherwise it
 * deletes stored entries missing from the list, then inserts items not yet stored, matching on id
 * and number. Inserts go through addLimited, which caps the stored count at a limit read from the
 * provider once and kept in maxSize. checkAvailable throws when the provider returns null.
 */
package app.analytics;

import com.google.firebase.abt.AbtException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cache.CacheEntry;
import provider.CacheProvider;

public final class AnalyticsSync {

    public final CacheProvider provider;
    public final String key;
    /**
     * Filled on the first addLimited call and reused afterwards, so a later change to the
     * provider's limit is not picked up.
     */
    public Integer maxSize;

    public AnalyticsSync(CacheProvider provider, String key) {
        this.provider = provider;
        this.key = key;
    }

    public final void sync(ArrayList<Object> items) throws AbtException {
        checkAvailable();

        ArrayList<SyncItem> newItems = new ArrayList<>();
        for (Object obj : items) {
            newItems.add(SyncItem.fromMap((Map) obj));
        }

        if (newItems.isEmpty()) {
            checkAvailable();
            for (CacheEntry entry : provider.get().getEntries(key)) {
                provider.get().delete(entry.id);
            }
            return;
        }

        checkAvailable();
        // Read once and used for both the delete pass and the add pass.
        List<CacheEntry> existingEntries = provider.get().getEntries(key);

        ArrayList<SyncItem> existingItems = new ArrayList<>();
        for (CacheEntry entry : existingEntries) {
            // Turns each stored entry back into a SyncItem so containsEntry can compare it with
            // incoming items. number becomes its string form, and a null text becomes "".
            existingItems.add(new SyncItem(
                entry.id,
                String.valueOf(entry.number),
                entry.text != null ? entry.text : "",
                new Date(entry.timestamp),
                entry.label,
                entry.tag
            ));
        }

        List<CacheEntry> toDelete = new ArrayList<>();
        for (SyncItem existing : existingItems) {
            // Example: stored (a,1),(b,2) and incoming (b,2),(c,3). (a,1) is deleted, (c,3) is
            // added and (b,2) is left untouched.
            if (!containsEntry(newItems, existing)) {
                toDelete.add(existing.toCacheEntry(key));
            }
        }

        for (CacheEntry entry : toDelete) {
            provider.get().delete(entry.id);
        }

        ArrayList<SyncItem> toAdd = new ArrayList<>();
        for (SyncItem item : newItems) {
            if (!containsEntry(existingItems, item)) {
                toAdd.add(item);
            }
        }

        addLimited(toAdd);
    }

    // Inserts the items, evicting the oldest stored entries once the store limit is reached.
    public final void addLimited(ArrayList<SyncItem> items) {
        // Reads the store again after the deletions so the count reflects them. Eviction takes
        // from the head of the provider's list, and new entries join the tail.
        ArrayDeque<CacheEntry> finalEntries = new ArrayDeque<>(provider.get().getEntries(key));

        if (maxSize == null) {
            maxSize = provider.get().getMaxSize(key);
        }
        int max = maxSize;

        for (SyncItem item : items) {
            // Example: max 3 with 3 entries stored and 2 items to add. The first item evicts the
            // head entry, and the second evicts the next one, so the count stays at 3.
            while (finalEntries.size() >= max) {
                String id = finalEntries.pollFirst().id;
                provider.get().delete(id);
            }
            CacheEntry entry = item.toCacheEntry(key);
            provider.get().insert(entry);
            finalEntries.offer(entry);
        }
    }

    /**
     * Matches on id and number only. An item that differs just in text, date, label or tag counts
     * as present, so it is neither deleted nor re-added.
     */
    public static boolean containsEntry(ArrayList<SyncItem> items, SyncItem item) {
        String id = item.id;
        String number = item.number;

        for (SyncItem i : items) {
            if (i.id.equals(id) && i.number.equals(number)) {
                return true;
            }
        }
        return false;
    }

    /**
     * sync calls this before reading and before deleting, so a missing provider fails before any
     * entry changes.
     */
    public final void checkAvailable() throws AbtException {
        if (provider.get() == null) {
            throw new AbtException(
                "The Analytics SDK is not available. " +
                "Please check that the Analytics SDK is included in your app dependencies."
            );
        }
    }
}
