/*
 * Decides whether to start a coroutine in the ViewModel scope to fetch the track hint. The
 * decision uses a flag and a last-shown timestamp read from the app's private SharedPreferences.
 * The current time is formatted as text and handed to TrackHintFetcher, which gets the activity,
 * the preferences and this ViewModel.
 */
package app.api2;

import android.content.Context;
import android.app.Activity;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class TrackHintViewModel extends ViewModel {
    public final MutableLiveData<com.galmebex.econdailyplus.api.model.TrackHintData> trackHintState = new MutableLiveData<>();

    public final void showTrackHint(Activity activity) {
        try {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("app_sharedpreferences", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");

            // If the flag was never stored, it reads as true, so the first run can show the hint.
            boolean isTrackHint = sharedPreferences.getBoolean("isTrackHint", true);
            String trackHintTime = sharedPreferences.getString("trackHintTime", "");
            Date dateNow = new Date();
            String formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateNow);
            Intrinsics.checkNotNullExpressionValue(formatDate, "format(...)");

            // An empty stored time means no hint has been recorded yet, so the three-hour check is
            // skipped.
            if (!Intrinsics.areEqual(trackHintTime, "")) {
                Intrinsics.checkNotNull(trackHintTime);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Reparsing the formatted text drops milliseconds, so both sides of the comparison
                // have whole-second precision.
                dateNow = formatter.parse(formatDate);
                // 10800000 ms is three hours. The absolute difference means a stored time up to
                // three hours in the future also suppresses the hint.
                if (Math.abs(formatter.parse(trackHintTime).getTime() - dateNow.getTime()) < 10800000L)
                    return;
            }

            if (isTrackHint)
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, next) -> new TrackHintFetcher(activity, sharedPreferences, this, formatDate).fetch(scope, next));
        } catch (Throwable thrown) {
            // parse() declares a checked exception; pass it on unchanged
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so a checked exception such as ParseException escapes
     * without being declared by the caller.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
