/*
 * Callback for a back press and for a selection given as one key and two values.
 */
package iab;

public interface SchoolCallback {
    void onBackPress();

    void onSelect(String key, String value1, String value2);
}
