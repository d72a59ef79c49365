/*
 * Tests whether a value equals a stored expected object, using null-tolerant equality.
 * ofCollectionInfo builds that object as a non-hierarchical accessibility CollectionInfo with the
 * given row count, column count and selection mode.
 */
package app.functions;

import android.view.accessibility.AccessibilityNodeInfo;

import callbacks.CourseArticleScreen;

public final class CollectionInfoPredicate implements CourseArticleScreen {
    public final Object expected;
    
    public CollectionInfoPredicate(Object expected) { this.expected = expected; }
    public static CollectionInfoPredicate ofCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new CollectionInfoPredicate(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    public boolean test(Object actual) {
        return FunctionUtils.equal(actual,expected);
    }
}
