/*
 * Splash screen that first makes sure every permission in perms is granted through
 * EasyPermissions, then jumps to the main or login screen after a two-second delay. On API 23 and
 * above initData enters the permission flow; below that it goes straight to godo. Each denial
 * leads back into the flow: a permanent denial opens a dialog that can send the user to the app
 * settings, and returning from there with request code 1 checks again; any other denial asks again
 * at once. Once everything is granted, godo starts a one-shot Timer whose task picks the target
 * from the stored ISLOGIN preference and finishes this activity. onDestroy cancels the timer held
 * in the shared timer field.
 */
package com.vellatix.hyitong.easy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.login.LoginActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.utils.Pref;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

public class StartActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Override
    public int getLayoutId() {
        return R.layout.activity_start_layout;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
    }


    @Override
    protected void initData() {
        // Runtime permissions only exist from API 23; older devices grant them at install time, so
        // the delay can start at once.
        if(Build.VERSION.SDK_INT >= 23){//android6.0权限问题
            applyPermissions();
        }else{
            godo();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permss) {
        // Checks the whole perms list rather than the granted subset passed in, so a partial grant
        // does not continue and the activity waits for further callbacks.
        if (EasyPermissions.hasPermissions(this, perms)) {
            godo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Once a permission is permanently denied the system no longer shows its request dialog,
        // so the user is sent to settings; any other denial asks again, and the prompt repeats
        // until everything is granted or something is permanently denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            AlertDialog mAlertDialog = new AlertDialog.Builder(this)
                    .setMessage("为了您能正常、安全的使用旅包，需要获取您的部分手机权限，请允许！")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Exit closes the splash screen without starting any other screen.
                            finish();
                        }
                    }).setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent localIntent = new Intent();
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI points the settings screen at this app's own detail
                            // page.
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            // Request code 1 is the value onActivityResult checks to know the user
                            // is coming back from settings.
                            startActivityForResult(localIntent, 1);
                        }
                    }).create();
            // Stops a tap outside from dismissing the dialog, so the user has to pick one of the
            // two buttons.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        }else{
            applyPermissions();
        }
    }

    /**
     * 将权限申请结果传递给EasyPermissions库 *
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result lets EasyPermissions dispatch to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen, applyPermissions checks again and either continues or
        // shows the request once more.
        if (requestCode == 1) {
            applyPermissions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // timer stays null when the permission flow never reached main, for example when the user
        // chose Exit.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private Timer timer;

    /**
     * Schedules a single run of Mytask 2000 ms from now, and the field keeps the Timer so
     * onDestroy can cancel it.
     */
    private void main(){
        Mytask timetask=new Mytask();
        timer=new Timer();
        timer.schedule(timetask, 2000);
    }

    class Mytask extends TimerTask{
        @Override
        public void run() {
            // run executes on the Timer's own background thread, and both startActivity and finish
            // are called from there.
            Intent intent=new Intent();
            // Calling equals on the "YES" literal avoids a null dereference when the key is
            // missing, so a missing key or any other value goes to the login screen.
            if("YES".equals(Pref.getString(StartActivity.this, "ISLOGIN", null))){//登录了，直接跳转到主界面
                intent.setClass(StartActivity.this,MainActivity.class);
            }else{//还没登录，跳转到登录界面
                intent.setClass(StartActivity.this,LoginActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }

    private void startAnim(){
        TranslateAnimation  animation01=new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0,	Animation.RELATIVE_TO_PARENT,-0.5f, Animation.RELATIVE_TO_SELF,0);
        animation01.setDuration(2500);
        animation01.setInterpolator(new BounceInterpolator());//弹出来效果

        AlphaAnimation animation02=new AlphaAnimation(0, 1);
        animation02.setDuration(2500);
    }

    private void applyPermissions() {
        // The request uses request code 0 and the rationale text; its outcome returns through
        // onRequestPermissionsResult to the callbacks above.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            godo();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "为了您能正常、安全的使用旅包，需要获取您的部分手机权限，请允许！",
                    0, perms);
        }
    }

    /**
     * Both the pre-API-23 branch and every successful permission path end here.
     */
    private void godo(){
        //获取完全部的权限执行这个方法
        main();
    }
}
