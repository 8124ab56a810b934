/*
 * Service with no logic of its own; onBind returns null, so clients cannot bind to it.
 */
package com.vellatix.hyitong.easy.getui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务(由 PushManager.initialize 启动)
 */
public class GeTuiPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
