/*
 * A singleton comparator that calls compareTo on the first element; a first element that is not
 * Comparable throws ClassCastException.
 */
package app.functions;

import java.util.Comparator;

public enum NaturalOrderComparator implements Comparator {
    INSTANCE;
    public final int compare(Object obj, Object obj2) { return ((Comparable) obj).compareTo(obj2); }

}
