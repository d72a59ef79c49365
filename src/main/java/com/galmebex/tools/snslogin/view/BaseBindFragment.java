/*
 * Base fragment that inflates the subclass's layout, builds a data-binding object for it and calls
 * onBindView before the view is returned. Subclasses can rely on mBinding and mView being set
 * inside onBindView.
 */
package com.galmebex.tools.snslogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.galmebex.tools.snslogin.DataBinderMapperImpl;
import com.galmebex.tools.snslogin._tmp.Misc;

/**
 * mBinding and mView are assigned in onCreateView and stay null before it runs.
 */
public abstract class BaseBindFragment<DB extends ViewDataBinding> extends Fragment {

    protected DB mBinding;
    protected View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Misc.dProcD(getClass().getSimpleName() + ".onCreateView(): Start");

        LayoutInflater localInflater = LayoutInflater.from(getContext());
        // The layout is inflated without a parent, so layout params declared on its root are not
        // applied. The container is passed only to onBindView.
        mView = localInflater.inflate(getLayoutId(), null);
        // getLayoutId is called a second time, so it must return the same id on both calls.
        mBinding = (DB) new DataBinderMapperImpl().getDataBinder(null, mView, getLayoutId());

        onBindView(mView, container, savedInstanceState);

        return mView;
    }

    public abstract int getLayoutId();

    public abstract void onBindView(View view, ViewGroup container, Bundle savedInstanceState);
}
