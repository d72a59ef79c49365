/*
 * Base activity that sets the subclass's layout, wraps its root view in a data-binding object,
 * applies edge-to-edge insets and then hands control to the subclass. onCreate runs these steps in
 * a fixed order, so mBinding and the inset padding already exist when initAct runs.
 */
package com.galmebex.tools.snslogin.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.databinding.ViewDataBinding;

import com.galmebex.tools.snslogin.DataBinderMapperImpl;
import com.galmebex.tools.snslogin.R;

/**
 * DB is the generated binding type for the layout returned by getLayoutId.
 */
public abstract class BaseBindActivity<DB extends ViewDataBinding> extends AppCompatActivity {

    protected DB mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = getLayoutId();
        // The layout must be set first, because the binding below is built from the root view this
        // call places under the content frame.
        setContentView(layoutId);

        // The layout's root view is the first child of the content frame.
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The null component argument is passed straight to the mapper.
        mBinding = (DB) new DataBinderMapperImpl().getDataBinder(null, contentView.getChildAt(0), layoutId);
        enableEdgeToEdge();
        initAct();
    }

    public abstract int getLayoutId();

    public abstract void initAct();

    /**
     * On API level R and above, the window draws behind the system bars. The content frame is then
     * padded by the inset top and bottom, with zero left and right padding, and given a fixed
     * background colour. Below that level nothing changes.
     */
    public void enableEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            View rootView = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(519);

                // 使用获取的 systemBars 数据设置 view 的 padding
                v.setPadding(0, systemBars.top, 0, systemBars.bottom);
                v.setBackgroundColor(getColor(R.color.member_page_color4));
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            });
        }
    }
}
