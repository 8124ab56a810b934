// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (the registries serve only the
// later com.tencent.mm.opensdk package). No WeChat app is here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Hands a request (e.g. a PayReq) to the WeChat app; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
