/*
 * Orders many unrelated record types with one Comparator class, where the int kind fixed at
 * construction picks the rule that compare applies. Each call switches on kind, casts both
 * arguments to the type that branch expects and compares them by a field, a pair of fields or
 * their natural order, so passing objects of another type throws ClassCastException. Three shared
 * instances preset kinds 10, 21 and 23, and any other kind is built with the constructor. A kind
 * with no matching case falls back to natural Comparable ordering.
 */
package app.pager;

import android.view.View;

import screen.FavoriteRecordScreen;
import screen.CourseArticleScreen;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.location.ActivityTransition;
import com.galmebex.econdailyplus.result.MenuDataResult;

import common.ObjectUtils;

import util.HistoryArticleScreen;

import entries.OrderedEntry;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import queue.PriorityItem;

import ranking.RankedEntry;

import scoring.ScoredItem;

import sorting.SortEntry;
import sorting.SortItem;

import viewutil.NewsMainScreen;
import viewutil.NewsSectionCallback;

import members.AuthorLatestScreen;

/**
 * Raw Comparator, so compare receives Object and each branch casts for itself; callers must pair a
 * kind with collections holding exactly that branch's type.
 */
public final class SortComparator implements Comparator {
    public static final SortComparator FEATURE_ORDER = new SortComparator(10);
    public static final SortComparator LONG_ORDER = new SortComparator(21);
    public static final SortComparator SCOPE_ORDER = new SortComparator(23);
    /**
     * Selects the branch in compare; it is final, so one instance applies a single rule for its
     * whole life.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Results follow the Comparator sign contract: negative puts obj first, positive puts obj2
     * first, zero means equal.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        int kind = this.kind;
        String firstName;
        String secondName;
        switch (kind) {
            case 0:
                StoryParams storyParams = (StoryParams) obj;
                StoryParams storyParams2 = (StoryParams) obj2;
                // Ascending by order: orders 2 and 5 give -3, so the first StoryParams sorts
                // earlier.
                return storyParams.order - storyParams2.order;
            case 1:
                int[] firstArray = (int[]) obj;
                int[] secondArray = (int[]) obj2;
                // Only element 0 of each array takes part; later elements never affect the result.
                return firstArray[0] - secondArray[0];
            case 2:
                return ((Comparable) obj).compareTo(obj2);
            case 3:
                View firstView = (View) obj;
                View secondView = (View) obj2;
                WeakHashMap viewCache = NewsSectionCallback.viewCache;
                float firstZ = NewsMainScreen.getZ(firstView);
                float secondZ = NewsMainScreen.getZ(secondView);
                // Higher Z comes first, so views sort from front to back: Z 4.0 against 1.5
                // returns -1.
                if (firstZ > secondZ) {
                    return -1;
                }
                return firstZ < secondZ ? 1 : 0;
            case 4:
                View leftView = (View) obj;
                View rightView = (View) obj2;
                // Ascending by top edge, so views sort top to bottom as laid out.
                return leftView.getTop() - rightView.getTop();
            case 5:
                JSONObject firstJson = (JSONObject) obj;
                JSONObject secondJson = (JSONObject) obj2;
                String secondWeight = "";
                String firstWeight = secondWeight;
                // A missing or non-string weight is caught and printed, and that side keeps its
                // initial value, so one bad object does not abort the sort.
                try {
                    firstWeight = firstJson.getString("weight");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    secondWeight = secondJson.getString("weight");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Weights are compared as text, not numbers, so "10" sorts before "9".
                return firstWeight.compareTo(secondWeight);
            case 6:
                MenuDataResult menuDataResult = (MenuDataResult) obj;
                MenuDataResult menuDataResult2 = (MenuDataResult) obj2;
                // Arguments are reversed, so heavier menu items come first: weights 3 and 7 give
                // 4, placing the second item earlier.
                return menuDataResult2.getWeight() - menuDataResult.getWeight();
            case 7:
                JSONObject firstItem = (JSONObject) obj;
                JSONObject secondItem = (JSONObject) obj2;
                // Net order: an item whose photoList is not ad_banner comes first, then an item
                // without photoList, then an ad_banner item. Two ad_banner items compare as equal.
                boolean has = firstItem.has("photoList");
                // Worked case: first is ad_banner, second has a different photoList; firstBanner
                // is "1", rightKey is "0", leftKey stays "1", and "1" against "0" is positive, so
                // the banner goes later.
                String leftKey = "1";
                String firstBanner;
                String rightKey;
                if (has) {
                    if (firstItem.optString("photoList").equals("ad_banner")) {
                        firstBanner = "1";
                        rightKey = "0";
                    } else {
                        rightKey = "1";
                        firstBanner = "0";
                    }
                } else {
                    rightKey = "0";
                    firstBanner = "0";
                }
                if (secondItem.has("photoList")) {
                    if (secondItem.optString("photoList").equals("ad_banner")) {
                        rightKey = "1";
                        leftKey = firstBanner;
                    }
                } else {
                    leftKey = firstBanner;
                }
                return leftKey.compareTo(rightKey);
            case 8:
                return HistoryArticleScreen.compareValues(((RankedEntry) obj).rank, ((RankedEntry) obj2).rank);
            case 9:
                // Keys are lowercased with Locale.ROOT, so case is ignored and the default locale
                // cannot change the result.
                return HistoryArticleScreen.compareValues(((String) ((Map.Entry) obj).getKey()).toLowerCase(Locale.ROOT), ((String) ((Map.Entry) obj2).getKey()).toLowerCase(Locale.ROOT));
            case 10:
                // Despite the local names, firstName belongs to obj, so the order is ascending by
                // name, then ascending by version when names match.
                Feature feature = (Feature) obj2;
                Feature feature2 = (Feature) obj;
                firstName = feature2.getName();
                secondName = feature.getName();
                if (!firstName.equals(secondName)) {
                    return firstName.compareTo(secondName);
                }
                long firstVersion = feature2.getVersion();
                long secondVersion = feature.getVersion();
                return Long.compare(firstVersion, secondVersion);
            case 11:
                ScoredItem firstScored = (ScoredItem) obj;
                ScoredItem secondScored = (ScoredItem) obj2;
                // Descending by score: scores 0.9 and 0.4 return -1, so the higher score sorts
                // first; equal scores return 0.
                if (firstScored.getScore() > secondScored.getScore()) {
                    return -1;
                }
                return firstScored.getScore() >= secondScored.getScore() ? 0 : 1;
            case 12:
                return HistoryArticleScreen.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 13:
                return HistoryArticleScreen.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 14:
                return HistoryArticleScreen.compareValues(((SortEntry) obj).sortKey, ((SortEntry) obj2).sortKey);
            case 15:
                return HistoryArticleScreen.compareValues(((SortItem) obj).sortValue, ((SortItem) obj2).sortValue);
            case 16:
                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                ObjectUtils.checkNotNull(activityTransition);
                ObjectUtils.checkNotNull(activityTransition2);
                int firstActivity = activityTransition.getActivityType();
                int secondActivity = activityTransition2.getActivityType();
                // Ascending by activity type; transition type breaks ties, and 0 only when both
                // match.
                if (firstActivity != secondActivity) {
                    return firstActivity < secondActivity ? -1 : 1;
                }
                int firstTransition = activityTransition.getTransitionType();
                int secondTransition = activityTransition2.getTransitionType();
                if (firstTransition != secondTransition) {
                    return firstTransition < secondTransition ? -1 : 1;
                }
                return 0;
            case 17:
                return HistoryArticleScreen.compareValues(((Method) obj).getName(), ((Method) obj2).getName());
            case 18:
                return HistoryArticleScreen.compareValues(((AuthorLatestScreen) obj).getName(), ((AuthorLatestScreen) obj2).getName());
            case 19:
                FavoriteRecordScreen favoriteRecordScreen = (FavoriteRecordScreen) obj;
                FavoriteRecordScreen favoriteRecordScreen2 = (FavoriteRecordScreen) obj2;
                Integer result = CourseArticleScreen.compareRecords(favoriteRecordScreen, favoriteRecordScreen2);
                // When compareRecords yields null the two records count as equal.
                return result != null ? result.intValue() : 0;
            case 20:
                PriorityItem firstPriority = (PriorityItem) obj;
                PriorityItem secondPriority = (PriorityItem) obj2;
                // Ascending by priority, found by subtracting: priorities 1 and 3 give -2.
                return firstPriority.priority - secondPriority.priority;
            case 21:
                Long second = (Long) obj2;
                long firstValue = ((Long) obj).longValue();
                long secondValue = second.longValue();
                // Long.compare gives ascending numeric order without subtracting the two values.
                return Long.compare(firstValue, secondValue);
            case 22:
                OrderedEntry firstEntry = (OrderedEntry) obj;
                OrderedEntry secondEntry = (OrderedEntry) obj2;
                // Ascending by position: positions 4 and 1 give 3, so the second entry sorts
                // first.
                return firstEntry.position - secondEntry.position;
            case 23:
                Scope scope = (Scope) obj2;
                // Ascending by the scope URI string; kind 24 below applies the same rule.
                return ((Scope) obj).getScopeUri().compareTo(scope.getScopeUri());
            case 24:
                Scope firstScope = (Scope) obj;
                Scope secondScope = (Scope) obj2;
                return firstScope.getScopeUri().compareTo(secondScope.getScopeUri());
            default:
                // Kinds above 24, or negative, land here and use the objects' natural ordering,
                // like kind 2.
                return ((Comparable) obj).compareTo((Comparable) obj2);
        }
    }
}
