package com.vellatix.hyitong.easy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.utils.Pref;

import hyitong.server.StubServer;
import hyitong.server.Store;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: runs them under Robolectric against the server replacement (one per JVM,
 * started in-process on a free port; the setting hyitong.server points the app at it).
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
}
