/*
 * Tests the launcher screen. StartActivity is found through the package's MAIN/LAUNCHER intent,
 * and the permission request is answered with every permission granted or every permission denied.
 * When allowed, the screen goes to login and finishes, and after a login a new launch goes to
 * MainActivity. When denied, a dialog leads to the app-details settings screen; once the
 * permissions are granted there and the result comes back, the screen goes to login.
 */
package com.vellatix.hyitong.easy.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.StartActivity;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.login.LoginActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher screen asks for its permissions, waits, then opens login or the main shell. */
public class StartTest extends AppTest {

    /**
     * The exact list and order the screen must request; answer compares arrays, so the order
     * matters.
     */
    private static final String[] PERMS = {"android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /** Launches the MAIN/LAUNCHER activity the way the phone's launcher does. */
    private static StartActivity launch() {
        // Resolving the launcher intent checks that the manifest declares StartActivity as the
        // launcher; setClassName then makes the intent explicit.
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
        assertEquals(StartActivity.class.getName(), ri.activityInfo.name);
        return open(StartActivity.class, i.setClassName(app, ri.activityInfo.name));
    }

    /** The user's answer to the permission request: Allow (granted) or Deny. */
    private static void answer(StartActivity s, boolean allow) {
        ShadowActivity.PermissionsRequest r = shadowOf(s).getLastRequestedPermission();
        assertArrayEquals(PERMS, r.requestedPermissions);
        // Granting on the application shadow as well keeps permission checks consistent with the
        // results passed below.
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        }
        // One result per requested permission, all the same value.
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        s.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    @Test
    public void allowedPermissionsLeadToLoginThenToMainOnceLoggedIn() {
        StartActivity s = launch();
        answer(s, true);
        next(s, LoginActivity.class);
        // The splash finishes only after its wait, so the test polls for isFinishing.
        waitFor(s::isFinishing);

        loginAs("start-1");
        next(launch(), MainActivity.class);
    }

    @Test
    public void deniedPermissionsAreAskedForInSettingsAndTheSplashGoesOnAfterwards() {
        StartActivity s = launch();
        answer(s, false);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("为了您能正常、安全的使用旅包，需要获取您的部分手机权限，请允许！", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted on the main looper by the click before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings;
        // Skips any other started activities until the app-details settings intent is found.
        do {
            settings = shadowOf(s).getNextStartedActivity();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        // The settings intent must target this package, as a package: URI.
        assertEquals("package:" + s.getPackageName(), settings.getDataString());

        // allowed in the app's settings, then back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        // Returns from settings with result code 0 and no data; the permissions were granted just
        // before.
        shadowOf(s).receiveResult(settings, 0, null);
        next(s, LoginActivity.class);
        assertTrue(s.isFinishing());
    }
}
