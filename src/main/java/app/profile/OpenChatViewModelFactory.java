/*
 * Creates FabScreen ViewModels for a ViewModelProvider. Each one is built from the stored
 * preferences and a ProductSource taken from the activity. Any other requested class is rejected.
 */
package app.profile;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import iab.source.ProductSource;

import kotlin.jvm.internal.Intrinsics;

public final class OpenChatViewModelFactory implements ViewModelProvider.Factory {
    public final SharedPreferences preferences;
    public final CreateOpenChatActivity activity;

    public OpenChatViewModelFactory(SharedPreferences sharedPreferences, CreateOpenChatActivity createOpenChatActivity) {
        preferences = sharedPreferences;
        activity = createOpenChatActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> cls) {
        // isAssignableFrom also accepts any supertype of FabScreen, such as ViewModel itself.
        // Those requests get a FabScreen too.
        if (cls.isAssignableFrom(FabScreen.class)) {
            SharedPreferences sharedPreferences = preferences;
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sharedPreferences");
            // The cast fails with ClassCastException if activity.b yields something other than a
            // ProductSource.
            ProductSource productSource = (ProductSource) activity.b.getValue();
            return (T) new FabScreen(sharedPreferences, productSource);
        }
        throw new IllegalStateException("Unknown ViewModel class");
    }
}
