package com.xmiles.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the tool SDK's AbstractActivity (the real SDK is not available): inflates the
 * binding, sets it as the content, then runs initView() and initData().
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = inflateBinding(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initData();
    }

    protected abstract VB inflateBinding(@NonNull LayoutInflater inflater);

    protected void initView() {
    }

    protected void initData() {
    }
}
