/*
 * Shows a small status dialog with either a spinner and optional text or an image and a message,
 * configured only through argument Bundle keys that the static factories set. onCreateView reads
 * those keys to pick the mode and cancelability. onStart makes the window background transparent,
 * removes dimming unless the mask flag is set, and schedules a DelayedDismissTask 2 seconds later
 * when auto-close is on. onDismiss forwards to an optional DismissCallback, and show re-adds this
 * fragment through two transactions that tolerate state loss.
 */
package app.audio.player;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galmebex.econdailyplus.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import dialog.DismissCallback;
import task.DelayedDismissTask;

public class StatusDialogFragment extends DialogFragment {
    public ImageView imageView;
    /**
     * Set from dialog_auto_close in onCreateView and read in onStart, so it relies on the
     * lifecycle running onCreateView first.
     */
    public boolean isAutoClose = false;
    /**
     * Optional; when set, it is called after every dismissal in onDismiss.
     */
    public DismissCallback mDismissCallback;
    public TextView textView;
    public ProgressBar progressBar;

    /**
     * Progress mode with no text and no auto-close; no image key is stored.
     */
    public static StatusDialogFragment newProgressInstance() {
        StatusDialogFragment fragment = new StatusDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("dialog_progress", true);
        args.putBoolean("dialog_auto_close", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Image mode with auto-close; the window stays undimmed because dialog_show_mask is not set.
     */
    public static StatusDialogFragment newImageInstance(int imageResId, String message) {
        StatusDialogFragment fragment = new StatusDialogFragment();
        Bundle args = new Bundle();
        args.putInt("dialog_image", imageResId);
        args.putString("dialog_text", message);
        args.putBoolean("dialog_progress", false);
        args.putBoolean("dialog_auto_close", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isCancelable is stored as dialog_auto_close, not as cancelability; onCreateView decides
     * cancelability from isProgress alone, making progress dialogs non-cancelable.
     */
    public static StatusDialogFragment newInstance(boolean isCancelable, boolean isProgress, String message) {
        StatusDialogFragment fragment = new StatusDialogFragment();
        Bundle args = new Bundle();
        args.putString("dialog_text", message);
        args.putBoolean("dialog_progress", isProgress);
        args.putBoolean("dialog_auto_close", isCancelable);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newImageInstance but adds dialog_show_mask, so onStart keeps the default window
     * dimming.
     */
    public static StatusDialogFragment newMaskedImageInstance(int imageResId, String message) {
        StatusDialogFragment dialog = new StatusDialogFragment();
        Bundle args = new Bundle();
        args.putInt("dialog_image", imageResId);
        args.putString("dialog_text", message);
        args.putBoolean("dialog_progress", false);
        args.putBoolean("dialog_auto_close", true);
        args.putBoolean("dialog_show_mask", true);
        dialog.setArguments(args);
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_status_dialog, container);
        this.imageView = (ImageView) view.findViewById(R.id.dialog_image);
        this.textView = (TextView) view.findViewById(R.id.dialog_text);
        this.progressBar = (ProgressBar) view.findViewById(R.id.dialog_progress);
        Bundle args = getArguments();
        // Without arguments, all three views keep their layout defaults and isAutoClose stays
        // false.
        if (args != null) {
            boolean isProgress = args.getBoolean("dialog_progress");
            this.isAutoClose = args.getBoolean("dialog_auto_close");
            if (isProgress) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.imageView.setVisibility(View.GONE);
                this.textView.setText("");
                // Progress dialogs cannot be dismissed by the user: setCancelable(false) blocks
                // cancelling, and BackKeyListener consumes the Back key as well.
                setCancelable(false);
                getDialog().setOnKeyListener(new BackKeyListener());
                String text = args.getString("dialog_text");
                if (text != null) {
                    this.textView.setText(text);
                } else {
                    this.textView.setText("");
                }
            } else {
                this.progressBar.setVisibility(View.GONE);
                this.imageView.setVisibility(View.VISIBLE);
                int imageResId = args.getInt("dialog_image");
                // getInt returns 0 when dialog_image is absent, as with newInstance, and in that
                // case the layout's own image is kept.
                if (imageResId != 0) {
                    this.imageView.setImageResource(imageResId);
                }
                String message = args.getString("dialog_text");
                // Unlike progress mode, a missing message leaves the layout's text unchanged
                // instead of clearing it.
                if (message != null) {
                    this.textView.setText(message);
                }
                setCancelable(true);
            }
        }
        return view;
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DismissCallback callback = this.mDismissCallback;
        if (callback != null) {
            callback.dismissDialog();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void onStart() {
        super.onStart();
        // Without a window, all setup here is skipped, including the auto-close schedule.
        if (getDialog().getWindow() != null) {
            Bundle args = getArguments();
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Dimming is removed unless dialog_show_mask is true; of the factories here, only
            // newMaskedImageInstance sets it.
            if (args == null || !args.getBoolean("dialog_show_mask")) {
                getDialog().getWindow().setDimAmount(0.0f);
            }
            if (this.isAutoClose) {
                // Each onStart creates a new single-thread executor. Calling shutdown right after
                // scheduling still lets the delayed task run, because a
                // ScheduledThreadPoolExecutor by default runs already-scheduled delayed tasks
                // after shutdown, and its thread then ends.
                ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                executor.schedule(new DelayedDismissTask(21, this), 2000L, TimeUnit.MILLISECONDS);
                executor.shutdown();
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final void show(FragmentManager fragmentManager, String tag) {
        try {
            // getClass() throws NullPointerException on a null manager, which the catch below
            // absorbs.
            fragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The remove transaction is committed before the add, so an instance that is already
            // added is taken out and then added again under tag. commitAllowingStateLoss lets this
            // run after the host has saved its state, at the cost of the change possibly being
            // lost on restore.
            fragmentTransaction.remove(this);
            fragmentTransaction.commitAllowingStateLoss();
            androidx.fragment.app.FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
            fragmentTransaction2.add(this, tag);
            fragmentTransaction2.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
