package dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The app's bottom sheets (the player's speed sheet). */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
}
