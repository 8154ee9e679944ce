package com.xmiles.tool.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the tool SDK's AbstractFragment (the real SDK is not available): the view is the
 * inflated binding's root; once it exists initView() and initData() run.
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends Fragment {
    protected VB mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = inflateBinding(inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    protected abstract VB inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container);

    protected void initView() {
    }

    protected void initData() {
    }

    /** @return true if the fragment consumed the back press */
    public boolean onBackPressed() {
        return false;
    }
}
