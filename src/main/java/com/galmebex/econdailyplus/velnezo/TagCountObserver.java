/*
 * Observes TagAddResponse values and writes a tracked-keyword counter into the tag_count_display
 * TextView inside countView, only when the response has a non-empty tag list.
 */
package com.galmebex.econdailyplus.velnezo;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.velnezo.data.TagAddResponse;

public final class TagCountObserver implements Observer {
    public final View countView;

    public TagCountObserver(View countView) {
        super();
        this.countView = countView;
    }

    @Override
    public final void onChanged(Object value) {
        TagAddResponse response = (TagAddResponse) value;
        if (response != null && response.getTagList() != null && !response.getTagList().isEmpty()) {
            try {
                // 已追蹤數量不超過上限
                String text = "已追蹤 " + (response.getTrackedCount().intValue() > response.getMaxCount().intValue() ? response.getMaxCount() : response.getTrackedCount()).intValue() + "/" + response.getMaxCount() + " 個關鍵字";
                ((TextView)this.countView.findViewById(R.id.tag_count_display)).setText(text);
            } catch (Exception e) {
                // Any exception, such as a null count during unboxing, is printed and the text
                // stays unchanged.
                e.printStackTrace();
            }
        }

    }
}
