/*
 * Turns Getui transparent messages into an activity start. The payload is decoded as UTF-8 JSON,
 * and msgType and msgContent are copied into an Intent for MainActivity. The client id callback
 * only logs the id.
 */
package com.vellatix.hyitong.easy.getui.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.vellatix.hyitong.easy.activity.MainActivity;

import org.json.JSONObject;

/**
 * 接收个推的透传消息: 消息内容 {"msgType":类型,"msgContent":"内容"}，
 * 交给 MainActivity(onNewIntent 显示系统消息对话框)
 */
public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.d("GeTuiIntentService", "clientid: " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message without a payload is dropped without notice.
        if (payload == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(payload, "UTF-8"));
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the start comes from a service context. CLEAR_TOP
            // together with SINGLE_TOP reuses a running MainActivity instead of creating a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A missing msgType becomes -1 and a missing msgContent becomes an empty string, so
            // JSON that lacks these keys still starts the activity.
            intent.putExtra("msgType", json.optInt("msgType", -1));
            intent.putExtra("msgContent", json.optString("msgContent"));
            context.startActivity(intent);
        } catch (Exception e) {
            // Bad JSON or a decoding failure is only printed, and no intent is sent.
            e.printStackTrace();
        }
    }
}
