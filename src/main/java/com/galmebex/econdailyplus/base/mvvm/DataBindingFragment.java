/*
 * Base fragment that inflates the layout given by getLayoutId, attaches a data binding of type DB
 * to it, and then calls onBindView before returning the view.
 */
package com.galmebex.econdailyplus.base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

// 自訂的 DataBindingFragment 共用基礎類
// 允許使用 <DB extends ViewDataBinding> 進行操作
public abstract class DataBindingFragment<DB extends ViewDataBinding> extends Fragment {

    protected View mView;
    protected DB mBinding;

    // 創建 UI
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_* attributes are not resolved against the
        // container.
        mView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        // An unchecked cast, so the layout's binding class must match DB.
        mBinding = (DB) DataBindingUtil.bind(mView);
        onBindView(mView, container, savedInstanceState);
        return mView;
    }

    public abstract int getLayoutId();

    public abstract void onBindView(View view, ViewGroup container, Bundle savedInstanceState);
}
