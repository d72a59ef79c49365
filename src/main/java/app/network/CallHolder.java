package app.network;

import retrofit2.Call;

/** Holds the TTS download's Call, so that a second tap can cancel it. */
public final class CallHolder {
    public Call call;
}
