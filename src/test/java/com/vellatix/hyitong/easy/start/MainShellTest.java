/*
 * Robolectric tests of the main shell. The first test clicks each tab button against the view
 * pager and then checks the back key, which finishes the activity only on the second press. The
 * second test puts a versions row in the store, waits for the update dialog and dismisses it, then
 * waits for the next-day cache date to be stored. It then runs a push payload through
 * GeTuiIntentService and hands the activity it starts to the activity already running. Both tests
 * use the back and shown helpers.
 */
package com.vellatix.hyitong.easy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.fragment.my.MyFragment;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;
import com.vellatix.hyitong.easy.fragment.release.ReleaseFragment;
import com.vellatix.hyitong.easy.getui.service.GeTuiIntentService;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.view.HorizontalViewPager;
import com.igexin.sdk.GTIntentService;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main shell: three tabs, back twice to leave, update check, push message, WelcomeReceive. */
public class MainShellTest extends AppTest {

    /**
     * Sends only a key-down event; each call counts as one back press for the activity.
     */
    private static void back(MainActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The shown dialog that holds that view (other dialogs, e.g. the tabs' loading ones, may come later). */
    private static Dialog shown(int id) {
        // getShownDialogs also lists dialogs that were dismissed since, so isShowing is checked;
        // the first match in list order wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        // Null when no showing dialog holds the id, which lets waitFor poll with a plain null
        // check.
        return null;
    }

    @Test
    public void threeTabsAndBackTwiceToLeave() {
        loginAs("main-1");
        MainActivity a = open(MainActivity.class, new Intent());
        HorizontalViewPager pager = a.findViewById(R.id.home_content_viewpager);
        // The adapter is cast so getItem can be called directly to check which fragment class sits
        // at each index.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof ReleaseFragment);
        assertTrue(tabs.getItem(1) instanceof OrderFrament);
        assertTrue(tabs.getItem(2) instanceof MyFragment);

        // Tab mapping checked here: home_order goes to page 1, home_my to 2 and home_release to 0;
        // the icon check compares the resource the drawable was made from.
        a.findViewById(R.id.home_order).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.home_order_click,
                shadowOf(((ImageView) a.findViewById(R.id.home_order_img)).getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.home_my).performClick();
        assertEquals(2, pager.getCurrentItem());
        a.findViewById(R.id.home_release).performClick();
        assertEquals(0, pager.getCurrentItem());

        // The first press only shows the toast and leaves the activity running; the second press
        // right after it finishes the activity.
        back(a);
        assertEquals("您再点一次将退出旅包", toast());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateCheckWelcomeBroadcastAndPushedSystemMessage() {
        loginAs("main-2");
        // A versions row for appType 4 is stored before the activity starts, so the startup check
        // can find it.
        JSONObject newer = new JSONObject();
        newer.put("appType", "4");
        newer.put("Version", "9.9");
        newer.put("UpdateType", "1");
        newer.put("UpdateDesc", "修复了已知问题");
        store().insert("versions", newer);
        ActivityController<MainActivity> c;
        // The finally block removes the row even when setup or the wait fails, so the row does not
        // stay in the store for later tests.
        try {
            // Built with buildActivity rather than open so the controller is kept for the
            // newIntent call further down.
            c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            // The dialog appears asynchronously, so the test polls until a showing dialog holds
            // tv_content.
            waitFor(() -> shown(R.id.tv_content) != null);
        } finally {
            store().table("versions").remove(newer);
        }
        Dialog update = shown(R.id.tv_content);
        assertEquals("修复了已知问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        update.findViewById(R.id.cancel).performClick();

        // WelcomeReceive fetched the system configuration: cached until tomorrow
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        // The date pattern gives the next day as year.month.day with dots; the value is computed
        // once, before polling.
        waitFor(() -> tomorrow.equals(Pref.getString(c.get(), "updateCacheDate", null)));

        // a push message reaches the intent service, which brings the shell up with it
        Intent push = new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD,
                "{\"msgType\":1,\"msgContent\":\"系统将于今晚维护\"}".getBytes(StandardCharsets.UTF_8));
        // handleIntent runs onHandleIntent on the test thread; because EXTRA_PAYLOAD is set,
        // onReceiveMessageData gets the bytes, and the task and message ids stay null.
        Robolectric.buildIntentService(GeTuiIntentService.class, push).handleIntent();
        // Takes the first start queued on the application, which must be MainActivity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // newIntent delivers the started intent to the activity that is already running, which
        // then shows the system-message dialog.
        c.newIntent(started);
        assertEquals("系统将于今晚维护", ((TextView) shown(R.id.sys_msg_content).findViewById(R.id.sys_msg_content)).getText().toString());
    }
}
