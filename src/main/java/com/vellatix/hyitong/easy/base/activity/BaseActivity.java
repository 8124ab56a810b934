/*
 * Sets the startup order shared by the app's activities. onCreate loads the logged-in member ID
 * and user type through Pref, sets the layout from getLayoutId, then calls the four init hooks in
 * a fixed order. Subclasses implement those hooks and can use memberId, userType, the perms array
 * and the toast helpers.
 */
package com.vellatix.hyitong.easy.base.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

/**
 * 所有Activity的基类
 * onCreate: setContentView(getLayoutId()) -> initViews -> initData -> initListener -> initEventAndData
 */
public abstract class BaseActivity extends FragmentActivity {
    //当前登录会员ID
    protected String memberId;
    //当前登录会员类型
    protected String userType;
    //应用需要的权限
    protected String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView and before any hook, so every init method can use both
        // values.
        memberId = Pref.getString(this, "MEMBERID", null);
        userType = Pref.getString(this, "USERTYPE", null);
        // Views exist only after this call, so initViews is the earliest hook in which
        // findViewById finds the layout's views.
        setContentView(getLayoutId());
        initViews(savedInstanceState);
        initData();
        initListener();
        initEventAndData();
    }

    public abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Runs last, after views, data and listeners have been set up.
     */
    protected abstract void initEventAndData();

    public void toast(String msg) {
        ToastUtil.showShort(this, msg);
    }

    public void toast(int resId) {
        ToastUtil.showShort(this, resId);
    }
}
