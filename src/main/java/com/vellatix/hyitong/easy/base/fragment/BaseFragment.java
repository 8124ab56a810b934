/*
 * Gives fragments a fixed view-building order. onCreateView inflates the view through
 * loadViewLayout, then runs bindViews, processLogic and setListener before returning it. The
 * context is saved when the fragment is attached so subclasses can use it. onVisible is a hook
 * fired from setUserVisibleHint each time the fragment is reported visible.
 */
package com.vellatix.hyitong.easy.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有Fragment的基类
 * onCreateView: loadViewLayout -> bindViews -> processLogic -> setListener
 * onVisible: 页面对用户可见时回调(ViewPager切换到该页)
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView, so the hooks called there can use it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = loadViewLayout(inflater, container);
        bindViews(view);
        processLogic();
        setListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView, so an onVisible override that
        // touches views may run before any view exists.
        if (isVisibleToUser) {
            onVisible();
        }
    }

    /**
     * 可见时调用
     */
    protected void onVisible() {
    }

    protected abstract View loadViewLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void bindViews(View view);

    protected abstract void processLogic();

    protected abstract void setListener();

    /**
     * Starts the new activity from the hosting activity, so the fragment must be attached when
     * this is called.
     */
    protected void intent2Activity(Class<?> tarActivity) {
        Intent intent = new Intent(getActivity(), tarActivity);
        startActivity(intent);
    }
}
