/*
 * Tests the settings screen. The first test writes a cache file, checks the size shown, clears the
 * cache through its confirm dialog, opens each entry screen and leaves with RESULT_OK. The second
 * test opens MainActivity under SetActivity and switches account. It checks that login starts,
 * that the stored login values are reset and that both activities finish.
 */
package com.vellatix.hyitong.easy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.login.LoginActivity;
import com.vellatix.hyitong.easy.activity.mine.AboutHYiTongActivity;
import com.vellatix.hyitong.easy.activity.mine.PasswordActivity;
import com.vellatix.hyitong.easy.activity.mine.PersonalInfoActivity;
import com.vellatix.hyitong.easy.activity.mine.SetActivity;
import com.vellatix.hyitong.easy.activity.mine.UpadatePhoneActivity;
import com.vellatix.hyitong.easy.utils.Pref;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** Settings (entries, clear cache); switch account / log out. */
public class SetTest extends AppTest {

    @Test
    public void settingsClearTheCacheAndOpenTheirScreens() throws Exception {
        loginAs("set-1");
        // A 300-byte file in the app cache dir is written before the screen opens, so its size
        // reads "300B"; this assumes the cache dir holds nothing else.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300]);
        }
        SetActivity s = open(SetActivity.class, new Intent());
        assertEquals("设置", text(s, R.id.title_name));
        assertEquals("300B", text(s, R.id.tv_cache));
        s.findViewById(R.id.LL_clear_cache).performClick();
        assertEquals("您确定要清除缓存吗？", text(dialog(), R.id.dialog_msg));
        // Confirming deletes the cache files; the label becomes "0B" and the file is gone.
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
        assertEquals("0B", text(s, R.id.tv_cache));
        assertTrue(!cached.exists());

        // Parallel arrays as in the tab test: rows[i] must start screens[i].
        int[] rows = {R.id.LL_info, R.id.LL_setting_pwd, R.id.LL_upadate_phone, R.id.LL_about_app};
        Class<?>[] screens = {PersonalInfoActivity.class, PasswordActivity.class, UpadatePhoneActivity.class,
                AboutHYiTongActivity.class};
        for (int i = 0; i < rows.length; i++) {
            s.findViewById(rows[i]).performClick();
            next(s, screens[i]);
        }
        // The title bar's back button sets RESULT_OK and finishes the screen.
        s.findViewById(R.id.menu_bar_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertTrue(s.isFinishing());
    }

    @Test
    public void switchAccountLogsOutAndReturnsToLogin() {
        loginAs("set-2");
        // MainActivity is opened first so the test can check that switching account finishes it
        // too.
        MainActivity main = open(MainActivity.class, new Intent());
        SetActivity s = open(SetActivity.class, new Intent());
        s.findViewById(R.id.Btn_switch_account).performClick();
        assertEquals("确定切换账号吗？", text(dialog(), R.id.dialog_msg));
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
        next(s, LoginActivity.class);
        // The values are reset to "NO" and empty strings rather than removed; a removed key would
        // give the null default here.
        assertEquals("NO", Pref.getString(s, "ISLOGIN", null));
        assertEquals("", Pref.getString(s, "MEMBERID", null));
        assertEquals("", Pref.getString(s, "USER_NAME", null));
        assertEquals("", Pref.getString(s, "PHONE", null));
        assertTrue(main.isFinishing());
        assertTrue(s.isFinishing());
    }
}
