/*
 * Callback that reports a single true-or-false outcome.
 */
package iab;

public interface OnResultListener {
    void onResult(boolean result);
}
