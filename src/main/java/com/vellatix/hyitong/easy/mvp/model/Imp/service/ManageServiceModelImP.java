/*
 * Fetches pages of published services and changes the status of a single service, each through a
 * signed request whose result goes to the listener. getManageService signs and sends one condition
 * and echoes back the page number it was given. updateService signs postID and statusCode together
 * and returns the ServiceModel it updated. Each request uses a single timestamp for both the
 * signature and the ts parameter.
 */
package com.vellatix.hyitong.easy.mvp.model.Imp.service;

import com.vellatix.hyitong.easy.model.ServiceModel;
import com.vellatix.hyitong.easy.mvp.model.ManageServiceModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class ManageServiceModelImP implements ManageServiceModel {
	public ManageServiceModelOnListener listener;

	public ManageServiceModelImP(ManageServiceModelOnListener listener) {
		this.listener = listener;
	}

	@Override
	public void getManageService(String condition, final int loadmorePage) {// 1.获取服务列表
		// 设置访问地址
		String url = "https://mobile.shop.example:446/post/selectPost";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<String, String>();
		preMap.put("condition", condition);
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);

		OkHttpUtils.get()// 获取get方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("condition", condition)// 数据参数
				.build()// 建造
				.execute(new StringCallback() {// 成功失败接口回调

					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						listener.onGetError("网络错误", loadmorePage);
					}

					@Override
					public void onResponse(String model, int id) {// 成功相应回调-response:返回数据
						listener.onGetSuccess(model, loadmorePage);
					}
				});
	}

	@Override
	public void updateService(final ServiceModel model, final String condition) {// 1.更新我发布的服务的状态
		String url = "https://mobile.shop.example:446/post/updatePostStatus";
		LinkedHashMap<String, String> preMap = new LinkedHashMap<>();// 1.获取需要签名的参数
		// model must not be null, because getPostID is called on it here and again for the request
		// parameters before anything is sent. Both entries must match the parameters posted below,
		// so the sign covers them.
		preMap.put("postID", model.getPostID());
		preMap.put("statusCode", condition);
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(preMap, ts);

		OkHttpUtils.post()// 获取post方式
				.url(url)// 请求地址
				.addParams("ts", ts)// 公共参数
				.addParams("sign", sign)// 签名
				.addParams("postID", model.getPostID())// 数据参数
				.addParams("statusCode", condition)// 数据参数
				.build()// 建造
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {// 错误回调-id：每个请求的id
						listener.onUpdateError("网络错误");
					}

					@Override
					public void onResponse(String successInfo, int id) {// 成功相应回调-response:返回数据
						// The same model object the caller passed in is handed back, so the caller
						// can update that item after the server accepts the new status.
						listener.onUpdateSuccess(successInfo, model);
					}
				});
	}

	public interface ManageServiceModelOnListener {
		void onGetSuccess(String successInfo, int loadmorePage);

		void onUpdateSuccess(String successInfo, ServiceModel model);

		void onGetError(String errorInfo, int loadmorePage);

		void onUpdateError(String errorInfo);

	}

}
