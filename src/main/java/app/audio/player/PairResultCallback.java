package app.audio.player;

// Callback receiving two strings
public interface PairResultCallback {
    /**
     * Both arguments are String, so the compiler cannot catch them being swapped at a call site.
     */
    void onPairResult(String label1, String label2);
}
