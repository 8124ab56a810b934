// Stand-in for the 7moor customer-service SDK's com.m7.imkfsdk.KfStartHelper, not served by any
// registry. There is no 7moor service here: starting the chat tells the user it is unavailable.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String receiverAction, String accessId, String userName, String userId) {
        Toast.makeText(activity, "客服连接失败", Toast.LENGTH_SHORT).show();
    }
}
