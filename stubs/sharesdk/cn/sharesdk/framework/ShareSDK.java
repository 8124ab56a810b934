// Stand-in for Mob's ShareSDK (cn.sharesdk.framework.ShareSDK), not served by any registry.
// No WeChat/Weibo/QQ app or account is here: every platform reports its client as not installed.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            p = new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }
}
