package com.vellatix.hyitong.easy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.utils.AliyunTokenUtil;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.zhy.http.okhttp.OkHttpUtils;

import hyitong.server.StubServer;
import hyitong.server.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: runs them under Robolectric against the server replacement (one per JVM,
 * started in-process on a free port; the setting hyitong.server points the app at it), and the
 * helpers every area's tests use: opening screens, typing, tapping, toasts, dialogs, list rows, results.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer().start(0);
        }
        System.setProperty("hyitong.server", server.baseUrl());
    }

    /** A phone has a device id (AliyunTokenUtil fetches its OSS/VOD tokens with it); Robolectric's has none. */
    @Before
    public void setDeviceId() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
    }

    protected static Store store() {
        return server.store();
    }

    /** Runs the main looper until cond holds; fails after about 10 s. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A new member (table "members", key "MemberID"; password "123456", user type "2") that is logged
     * in: Pref holds what LoginActivity stores after a successful login. Returns the member's row.
     */
    protected static JSONObject loginAs(String loginName) {
        JSONObject m = new JSONObject();
        m.put("LoginName", loginName);
        m.put("Password", "123456");
        m.put("Mobile", "1380000" + (store().nextId() % 10000));
        m.put("MobileCountryCode", "86");
        m.put("MerchantType", "1");
        m.put("UserType", "2");
        m.put("Slogan", "");
        m.put("MemberName", loginName);
        m.put("AvatarPic", "");
        m.put("IsUpgradeToDistributor", false);
        m.put("IsCanSetSalesPrice", "true");
        store().insert("members", "MemberID", m);
        Context c = RuntimeEnvironment.getApplication();
        Pref.putString(c, "ISLOGIN", "YES");
        Pref.putString(c, "LoginName", loginName);
        Pref.putString(c, "MEMBERID", m.getString("MemberID"));
        Pref.putString(c, "PHONE", m.getString("Mobile"));
        Pref.putString(c, "MOBILECTRYCODE", "86");
        Pref.putString(c, "MerchantType", "1");
        Pref.putString(c, "USERTYPE", "2");
        Pref.putString(c, "USER_SLOGAN", "");
        Pref.putString(c, "USER_NAME", loginName);
        Pref.putString(c, "myStateL", "");
        Pref.putString(c, "MemberImgURL", "");
        Pref.putSBoolean(c, "IsUpgradeToDistributor", false);
        Pref.putString(c, "isCanSetSalesPrice", "true");
        return m;
    }

    /** The screen of class cls built from the intent, as the system starts it. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen of class cls that `from` started last, created from that intent. */
    protected static <T extends Activity> T open(Activity from, Class<T> cls) {
        return open(cls, next(from, cls));
    }

    /** Waits for the next screen the activity starts (passing over the system's permission request). */
    protected static Intent next(Activity a) {
        waitFor(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                shadowOf(a).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        return shadowOf(a).getNextStartedActivity();
    }

    /** The same, checked to be a screen of class cls. */
    protected static Intent next(Activity a, Class<?> cls) {
        Intent i = next(a);
        if (!cls.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + i);
        }
        return i;
    }

    /** Hands the result that screen `from` (started by `to` with `started`) set back to `to`. */
    protected static void deliver(Activity to, Intent started, Activity from) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The same, for a screen `from` created from the intent `to` started it with. */
    protected static void deliver(Activity to, Activity from) {
        deliver(to, from.getIntent(), from);
    }

    /** Runs the main looper until no request of the app is on its way and each reply has been handled. */
    protected static void awaitReplies() {
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what a screen posted with a delay (pull to refresh / load more). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Taps the view. Screens ignore a second tap within 1-4 s (CommonUtil.isFastDoubleClick, one
     * clock for the whole app); a user's taps are that far apart, so the clock is set back first.
     */
    protected static void tap(View v) {
        try {
            Field f = CommonUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /** Taps OK (确定) on the confirm dialog just shown. */
    protected static void confirm() {
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The adapter the list shows (without the XListView's header and footer). */
    protected static Adapter adapter(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The rows the list shows: none while the list is hidden (a screen hides it to show "no data"). */
    protected static int count(AdapterView<?> list) {
        Adapter a = adapter(list);
        return a == null || list.getVisibility() != View.VISIBLE ? 0 : a.getCount();
    }

    /** Row i of the list, bound as the list binds it. */
    protected static View row(AdapterView<?> list, int i) {
        return adapter(list).getView(i, null, list);
    }

    /** Taps row i (the list's own position, header included). */
    protected static void tapRow(AdapterView<?> list, int i) {
        int header = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() : 0;
        list.performItemClick(row(list, i), i + header, i);
    }

    /** A file on the device: a picture (PNG) when bitmap, as the gallery hands it over, else some bytes (a video). */
    protected static Uri file(String name, boolean bitmap) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (bitmap) {
                Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
                b.eraseColor(0xFF3366CC);
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[2048]);
            }
        }
        return Uri.fromFile(f);
    }

    /** The OSS picture space set up as after login (the region's endpoint is this server). */
    protected static void ossReady() {
        Context c = RuntimeEnvironment.getApplication();
        Pref.putString(c, "ENDPOINT", System.getProperty("hyitong.server").replace("http://", ""));
        AliyunTokenUtil.getInstance(c);
        AliyunTokenUtil.getAliyunSTSToken(1, null);
        waitFor(() -> AliyunTokenUtil.oss != null);
    }
}
