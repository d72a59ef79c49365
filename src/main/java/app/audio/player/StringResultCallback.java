/*
 * Declares one callback method that receives a single String result.
 */
package app.audio.player;

public interface StringResultCallback {
    void onResult(String result);
}
