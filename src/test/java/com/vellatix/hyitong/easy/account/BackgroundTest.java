/*
 * Tests two background jobs. The first is the broadcast to WelcomeReceive, which fetches the
 * server's system and share settings into Pref and records the date of the next fetch. The second
 * is UpdateAppUtil's version check, whose dialogs depend on a versions row that the test inserts
 * and then removes in finally. The download test stores an APK file that is not a signed archive,
 * so the app must discard it instead of starting an install.
 */
package com.vellatix.hyitong.easy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.mine.AboutHYiTongActivity;
import com.vellatix.hyitong.easy.receive.WelcomeReceive;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.UpdateAppUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** System and share settings fetched into Pref; the update check and download. */
public class BackgroundTest extends AppTest {

    /**
     * The intent names WelcomeReceive as its class, so only that receiver gets the action.
     */
    private static void broadcast(Context c) {
        c.sendBroadcast(new Intent("com.vellatix.lvbao.mainpage").setClass(c, WelcomeReceive.class));
    }

    @Test
    public void systemConfigIsFetchedOnceADay() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        loginAs("bg-config");
        broadcast(c);
        // The settings reply arrives asynchronously, so the test polls until one key is stored
        // before it compares the values.
        waitFor(() -> Pref.getString(c, "buyerShareDesc", null) != null);
        JSONObject config = store().seed("common").getJSONObject("systemConfig");
        assertEquals(config.getString("buyerShareDesc"), Pref.getString(c, "buyerShareDesc", null));
        assertEquals(config.getString("ordertShareDesc"), Pref.getString(c, "ordertShareDesc", null));
        // The seed's key starts with a capital letter, but Pref keeps the value under
        // internationalTransferFee.
        assertEquals(config.getString("InternationalTransferFee"), Pref.getString(c, "internationalTransferFee", null));
        // The next fetch is stamped as tomorrow's date in yyyy.MM.dd form, so another broadcast on
        // the same day does not fetch again.
        assertEquals(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")),
                Pref.getString(c, "updateCacheDate", null));
    }

    @Test
    public void updateCheckAndDownload() {
        Activity a = Robolectric.buildActivity(AboutHYiTongActivity.class, new Intent()).setup().get();
        // With only the seeded versions, a check with argument 1 must end in an alert whose
        // message is the no-newer-version text asserted next.
        new UpdateAppUtil().checkUpdate(a, 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("没有新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        JSONObject v = new JSONObject();
        v.put("appType", "4");
        v.put("Version", "9.9");
        v.put("UpdateType", "1");
        v.put("UpdateDesc", "修复了若干问题");
        // A row for app type 4 with version 9.9 makes an update available; UpdateType 1 gives the
        // prompt with the btn_1 button.
        store().insert("versions", v);
        store().putFile("/download/LVBao-9.9.apk", "not a signed archive".getBytes(StandardCharsets.UTF_8));
        // The finally block removes the row, because the server and its store are shared by every
        // test in the JVM and a newer version would change their update checks.
        try {
            new UpdateAppUtil().checkUpdate(a, 0);
            waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_content) != null);
            Dialog prompt = dialog();
            assertEquals("修复了若干问题", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
            // btn_1 starts the download of the file stored at the download path above.
            prompt.findViewById(R.id.btn_1).performClick();
            // downloaded, but its signer is not this app's: deleted, not installed
            waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // No install screen may be started, and the downloaded file must no longer exist in
            // the LVBao folder.
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(new File(Environment.getExternalStorageDirectory(), "LVBao/LVBao.apk").exists());

            v.put("UpdateType", "2");
            new UpdateAppUtil().checkUpdate(a, 0);
            // The check dialog() != prompt ensures the test inspects the newly shown prompt rather
            // than the one from the first check.
            waitFor(() -> dialog() != prompt && dialog().findViewById(R.id.tv_content) != null);
            // With UpdateType 2 the prompt hides btn_1 and relabels cancel, leaving only the exit
            // choice.
            assertEquals(View.GONE, dialog().findViewById(R.id.btn_1).getVisibility());
            assertEquals("退出程序", ((Button) dialog().findViewById(R.id.cancel)).getText().toString());
        } finally {
            store().table("versions").remove(v);
        }
    }
}
