// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager, not served by any registry.
// There is no Getui server here: nothing is registered or bound, no client id is ever assigned
// (getClientid returns null) and no push arrives from outside.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
    }

    public boolean bindAlias(Context context, String alias) {
        return true;
    }

    public String getClientid(Context context) {
        return null;
    }
}
