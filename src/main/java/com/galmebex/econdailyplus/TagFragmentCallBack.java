/*
 * Builds the arguments for a VelneZoFragment from the stored tag and container id and adds the
 * fragment under that tag through MainActivity's fragment manager. It then starts the container's
 * slide animation through ContainerShowTask on the UI thread. A host that is not MainActivity gets
 * neither the fragment nor the animation.
 */
package com.galmebex.econdailyplus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.news.feed.AnimationHelper;
import bundles.BundleFactory;
import com.galmebex.econdailyplus.awslambda.TagSynchronizerHelper;
import com.galmebex.econdailyplus.velnezo.ContainerShowTask;
import com.galmebex.econdailyplus.velnezo.TagPageShown;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

/**
 * Runs after tag sync finishes. It opens VelneZoFragment for the tag in the given container
 * and animates the container.
 */
public final class TagFragmentCallBack implements TagSynchronizerHelper.CallBack {
    /**
     * Any Activity can be passed, but only a MainActivity host leads to the fragment being shown.
     */
    public final Activity activity;
    public final int containerResId;
    public final String tag;

    public TagFragmentCallBack(Activity activity, int containerResId, String tag) {
        this.activity = activity;
        this.containerResId = containerResId;
        this.tag = tag;
    }

    @Override
    public final void onCallBack() {

        Boolean isMember = MainActivity.isMember;
        final Activity activity = this.activity;
        final int containerResId = this.containerResId;
        // The container is looked up before the type check and is used only for the animation.
        final View container = activity.findViewById(containerResId);
        String tag = this.tag;
        // The bundle carries the tag and a from entry set to "tag"; containerResId is added on the
        // next line.
        Bundle bundle = BundleFactory.create("tag", tag, "from", "tag");
        bundle.putInt("containerResId", containerResId);
        Fragment fragment = new VelneZoFragment();
        fragment.setArguments(bundle);
        if (activity instanceof MainActivity) {
            FragmentManager fragmentManager = ((MainActivity) activity).getSupportFragmentManager();

            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag string is also the fragment's tag in the manager, so findFragmentByTag with
            // it can locate this fragment.
            transaction.add(containerResId, fragment, tag);
            // commitAllowingStateLoss does not throw if the activity's state is already saved, at
            // the cost that the add can be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();

            // The animation is created with a TagPageShown built on the new fragment.
            Animation animation = AnimationHelper.createAnimation(activity, R.anim.translate_t2, new TagPageShown(fragment));
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise, so the callback may arrive on any thread.
            activity.runOnUiThread(new ContainerShowTask(container, animation));
        }

    }
}
