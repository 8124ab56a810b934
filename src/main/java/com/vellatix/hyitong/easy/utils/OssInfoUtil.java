/*
 * Makes sure an image-storage endpoint is stored before the token helper starts. With a stored
 * endpoint, AliyunTokenUtil is initialised at once. Otherwise a signed POST asks the server for
 * the options, and the asynchronous callback either stores a single result or lets the user pick
 * one from a dialog. Both of those paths end in saveEndPoint, which writes the preference before
 * initialising, so later calls take the early path.
 */
package com.vellatix.hyitong.easy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.search.OssCountryInfoAdapter;
import com.vellatix.hyitong.easy.model.OssCountryInfoModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 图片空间(OSS)的经营地: 还没有选过时，取可选的经营地及其OSS地址(endPoint)，
 * 只有一个时直接使用，多个时弹出对话框让用户选择；选定后存 Pref "ENDPOINT" 并初始化图片空间(AliyunTokenUtil)
 */
public class OssInfoUtil {

    /**
     * @param type 空间类型: 1 图片
     */
    public static void showOssDialog(int type, final Activity activity) {
        // A non-blank saved endpoint skips the network request entirely.
        if (StringUtils.isNotBlank(Pref.getString(activity, "ENDPOINT", null))) {
            AliyunTokenUtil.getInstance(activity).initData();
            return;
        }
        String url = "https://mobile.vendor.example:446/common/getOssInfo";
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("type", String.valueOf(type));
        // The same timestamp is signed and sent as ts, and the signature covers only the type
        // parameter that is also posted.
        String timestamp = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, timestamp);
        OkHttpUtils.post().url(url)
                .addParams("ts", timestamp)
                .addParams("sign", sign)
                .addParams("type", String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Malformed JSON, or a missing list array, is logged and otherwise
                        // ignored.
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only resultCode "0" counts as success; any other code, or a missing
                            // one, ends without storing anything.
                            if (!"0".equals(json.optString("resultCode"))) {
                                return;
                            }
                            JSONArray array = json.getJSONArray("list");
                            List<OssCountryInfoModel> countries = new ArrayList<>();
                            List<String> endPoints = new ArrayList<>();
                            // countries and endPoints are filled in step, so a list position in
                            // the dialog indexes the matching endpoint.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                OssCountryInfoModel model = new OssCountryInfoModel();
                                model.setCountryCode(item.optString("countryCode"));
                                model.setCountryName(item.optString("countryName"));
                                countries.add(model);
                                endPoints.add(item.optString("endPoint"));
                            }
                            // An empty list stores nothing, so the next call queries the server
                            // again.
                            if (endPoints.size() == 1) {
                                saveEndPoint(activity, endPoints.get(0));
                            } else if (endPoints.size() > 1 && !activity.isFinishing()) {
                                selectDialog(activity, countries, endPoints);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 选择经营地
     */
    private static void selectDialog(final Activity activity, List<OssCountryInfoModel> countries, final List<String> endPoints) {
        final Dialog dialog = new Dialog(activity, R.style.common_dialog);
        View view = View.inflate(activity, R.layout.dialog_listview, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_listview_TxtTitle);
        title.setText("请选择经营地");
        ListView listView = (ListView) view.findViewById(R.id.dialog_listview_LV);
        OssCountryInfoAdapter adapter = new OssCountryInfoAdapter(activity, countries);
        adapter.setCode("");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog is dismissed first, then the endpoint at the clicked position is
                // stored.
                dialog.dismiss();
                saveEndPoint(activity, endPoints.get(position));
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private static void saveEndPoint(Activity activity, String endPoint) {
        // The endpoint is stored before initialising, the same order as the early-return path in
        // showOssDialog.
        Pref.putString(activity, "ENDPOINT", endPoint);
        AliyunTokenUtil.getInstance(activity).initData();
    }
}
