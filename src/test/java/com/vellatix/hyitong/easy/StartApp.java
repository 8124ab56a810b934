package com.vellatix.hyitong.easy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (not a test: surefire's patterns don't pick this name up):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the server replacement (AppTest), launches the app's MAIN/LAUNCHER activity as the phone
 * does, taps Allow on the permission request, follows the screens the app starts (logging in with
 * the seed's demo account) and prints each screen reached with its visible texts.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server replacement: " + System.getProperty("hyitong.server"));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app.getPackageName(), ri.activityInfo.name);
        Activity screen = open(launcher);

        // the permission request, answered as a user tapping Allow
        String[] perms = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int requestCode = shadowOf(screen).getLastRequestedPermission().requestCode;
        System.out.println("  asks for permissions: " + Arrays.toString(perms) + " -> Allow");
        shadowOf(app).grantPermissions(perms);
        int[] granted = new int[perms.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(requestCode, perms, granted);

        screen = follow(screen);
        if (screen.findViewById(R.id.login_ET_phone) != null) {
            JSONObject demo = store().seed("start").getJSONArray("members").getJSONObject(0);
            System.out.println("  log in as " + demo.getString("LoginName") + " / " + demo.getString("Password"));
            ((EditText) screen.findViewById(R.id.login_ET_phone)).setText(demo.getString("LoginName"));
            ((EditText) screen.findViewById(R.id.login_ET_pwd)).setText(demo.getString("Password"));
            screen.findViewById(R.id.login_btn).performClick();
            screen = follow(screen);
        }
        ViewPager pager = screen.findViewById(R.id.home_content_viewpager);
        if (pager != null) {
            int[] tabs = {R.id.home_release, R.id.home_order, R.id.home_my};
            int[] labels = {R.id.home_release_text, R.id.home_order_text, R.id.home_my_text};
            for (int i = 0; i < tabs.length; i++) {
                screen.findViewById(tabs[i]).performClick();
                settle();
                Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
                System.out.println("  tab \"" + ((TextView) screen.findViewById(labels[i])).getText() + "\" ("
                        + page.getClass().getSimpleName() + "): " + texts(page.getView()));
            }
        }
    }

    /**
     * Waits for the screen the activity starts, builds it with that intent and prints it (the
     * system's permission request, started by the activity too, is passed over).
     */
    private static Activity follow(Activity from) {
        return open(next(from));
    }

    private static Activity open(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        System.out.println("screen " + cls.getSimpleName() + ": " + texts(a.getWindow().getDecorView()));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("  dialog: " + texts(d.getWindow().getDecorView()));
        }
        if (toast != null) {
            System.out.println("  (toast before: " + toast + ")");
        }
        return a;
    }

    /** Lets the server's replies arrive and the screen take them in. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown views (an empty field shows its hint in brackets). */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                out.add(t.getText().toString());
            } else if (t instanceof EditText && t.getHint() != null) {
                out.add("[" + t.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup && !(v instanceof ViewPager)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
