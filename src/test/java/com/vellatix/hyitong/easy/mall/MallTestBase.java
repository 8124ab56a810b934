package com.vellatix.hyitong.easy.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the mall tests: the list rows as the user sees them, toasts, dialogs, and the member's categories. */
abstract class MallTestBase extends AppTest {

    /** The adapter the list shows (without the XListView's header and footer). */
    static Adapter adapter(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(AdapterView<?> list) {
        Adapter a = adapter(list);
        return a == null ? 0 : a.getCount();
    }

    /** Row i of the list, bound as the list binds it. */
    static View row(AdapterView<?> list, int i) {
        return adapter(list).getView(i, null, list);
    }

    /** Taps row i (the list's own position, header included). */
    static void tapRow(AdapterView<?> list, int i) {
        int header = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() : 0;
        list.performItemClick(row(list, i), i + header, i);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Runs what the screen posted with a delay (pull to refresh / load more). */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Hands the result that screen `from` (started by `to` with `started`) set back to `to`. */
    static void deliver(Activity to, Intent started, Activity from) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A category the member made earlier (分类管理). */
    static JSONObject category(String memberId, String name) {
        JSONObject c = new JSONObject();
        c.put("ActivityID", "cat-" + store().nextId());
        c.put("ActivityName", name);
        c.put("BuyerID", memberId);
        c.put("ifSendTop", "false");
        return store().insert("productActivities", c);
    }
}
