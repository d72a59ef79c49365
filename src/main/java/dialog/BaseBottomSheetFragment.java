package dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The app's bottom sheets (the player's speed sheet). */
/** The app's bottom sheets (the promo code rules, the playback speed): a material bottom sheet. */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
