/*
 * Pushes observed values onto the text views of the EventTypeMap fragment's binding, with the kind
 * code selecting which value and view. Kinds 0 and 1 take a string and show a length counter
 * against a maximum length resource. Any other kind takes an OptionType and shows its message
 * string. Each branch throws UninitializedPropertyAccessException if the binding has not been set
 * yet.
 */
package app.profile;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galmebex.econdailyplus.R;

import kotlin.jvm.internal.Intrinsics;

import states.OptionType;

import ui.binding.ArticleSettingsBinding;

public final class OpenChatObserver implements Observer {
    public final EventTypeMap fragment;

    public final int kind;
    public OpenChatObserver(EventTypeMap eventTypeMap, int kind0) {
        kind = kind0;
        this.fragment = eventTypeMap;
    }


    @Override
    public final void onChanged(Object valueObj) {
        switch (kind) {
            // The name text feeds categoryLabelTextView, with the counter built against
            // max_chatroom_name_length.
            case 0:
                String str = (String) valueObj;
                EventTypeMap eventTypeMap = this.fragment;
                Intrinsics.checkNotNullParameter(eventTypeMap, "this$0");
                ArticleSettingsBinding binding = eventTypeMap.binding;
                if (binding != null) {
                    TextView categoryLabel = binding.categoryLabelTextView;
                    categoryLabel.setText(eventTypeMap.lengthCounterText(R.integer.max_chatroom_name_length, str));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // The description text feeds descriptionMaxTextView, measured against
            // max_chatroom_description_length.
            case 1:
                String str2 = (String) valueObj;
                EventTypeMap eventTypeMap2 = this.fragment;
                Intrinsics.checkNotNullParameter(eventTypeMap2, "this$0");
                ArticleSettingsBinding binding2 = eventTypeMap2.binding;
                if (binding2 != null) {
                    TextView descriptionMax = binding2.descriptionMaxTextView;
                    descriptionMax.setText(eventTypeMap2.lengthCounterText(R.integer.max_chatroom_description_length, str2));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // A null OptionType is ignored and leaves the view unchanged. Otherwise messageResId
            // is resolved through the fragment's resources and shown in nameMaxTextView.
            default:
                OptionType nameTextState = (OptionType) valueObj;
                if (nameTextState != null) {
                    int i3 = nameTextState.messageResId;
                    EventTypeMap eventTypeMap3 = this.fragment;
                    ArticleSettingsBinding binding3 = eventTypeMap3.binding;
                    if (binding3 != null) {
                        binding3.nameMaxTextView.setText(eventTypeMap3.getResources().getString(i3));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
        }
    }
}
