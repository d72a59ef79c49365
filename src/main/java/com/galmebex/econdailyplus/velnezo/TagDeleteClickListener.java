/*
 * Handles the two exits that VelneZoClickListener installs when it enters delete mode: the delete
 * button (kind 0) and the news-list cover (any other kind). Both reach the fragment through the
 * owner listener and bring back the ivDelete button in place of delete.
 */
package com.galmebex.econdailyplus.velnezo;

import android.view.View;

import com.galmebex.econdailyplus.R;

public final class TagDeleteClickListener implements View.OnClickListener {
    public final int kind;
    public final VelneZoClickListener owner;

    public TagDeleteClickListener(VelneZoClickListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            // Kind 0 only discards pending tags and swaps the buttons; it leaves the list mode and
            // the cover as they are.
            case 0:
                // 點擊 delete 按鈕：切回 ivDelete 並清除暫存的 tags。
                VelneZoFragment fragment = this.owner.fragment;
                fragment.getView().findViewById(R.id.delete).setVisibility(View.GONE);
                fragment.getView().findViewById(R.id.ivDelete).setVisibility(View.VISIBLE);
                if (fragment.tagList.pendingTags != null) {
                    fragment.tagList.pendingTags.clear();
                    // Nulling pendingTags after clearing it matches the null check that
                    // VelneZoClickListener makes before clearing.
                    fragment.tagList.pendingTags = null;
                }
                break;

            default:
                // 點擊遮罩：離開 mode=1 並還原 UI。
                VelneZoClickListener listener = this.owner;
                // Returning to mode 0, resetting the ivDelete background and hiding the cover undo
                // everything that action 0 of VelneZoClickListener set up.
                listener.fragment.tagList.setMode(0);
                listener.fragment.getActivity()
                        .findViewById(R.id.ivDelete)
                        .setBackgroundResource(R.drawable.btn_delete);
                listener.fragment.getView()
                        .findViewById(R.id.delete)
                        .setVisibility(View.GONE);
                listener.fragment.getView()
                        .findViewById(R.id.ivDelete)
                        .setVisibility(View.VISIBLE);
                listener.fragment.getActivity()
                        .findViewById(R.id.vVelneZoNewsListCover)
                        .setVisibility(View.GONE);
                break;
        }
    }
}
