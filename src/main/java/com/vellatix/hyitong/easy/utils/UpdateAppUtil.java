/*
 * Asks the server whether a newer app version exists and drives the upgrade dialog. checkUpdate
 * stores the context, posts a signed request and parses the reply into mResult. An UpdateType of
 * "1" (optional) or "2" (forced) opens the dialog from doYouWantUpdate, whose upgrade buttons hand
 * DownLoadUrl and UpdateType to UpdateManager. flag 1 marks a check the user started: only then do
 * a failed request or a no-update reply show a message. noUpdate and doYouWantUpdate read context
 * and mResult, so they need checkUpdate to have run first.
 */
package com.vellatix.hyitong.easy.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.LinkedHashMap;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

public class UpdateAppUtil {

	/**
	 * fastjson fills these fields by name from the CheckVersion reply; UpdateType "1" means
	 * optional and "2" forced, and any other non-blank value is read as no update.
	 */
	public static class Res implements Serializable {

		public String Version;

		public String DownLoadUrl;

		public String UpdateType;

		public String UpdateDesc;
		public String Size;

	}

	private Res mResult;
	private Dialog dialog;
	private Context context = null;

	/**
	 * Shows a plain message box on the context saved by checkUpdate.
	 */
	public void noUpdate() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("结果");
		builder.setMessage("没有新版本");
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which)
              {
                  dialog.dismiss();
              }
        });
		builder.show();
	}

	/**
	 * 下载升级
	 */
	private void update(String url,String updateType) {
		// UpdateManager shows its own progress dialog and starts the download; updateType is
		// passed on so that cancelling a forced update ends the process.
		UpdateManager up = new UpdateManager(context, url);
		up.startDownload(updateType);
	}

	/**
	 * 检测版本更新，UpdateType 为1或2时提示升级，2为强制升级
	 */
	public void checkUpdate(final Context con,final int flag) {
		this.context=con;

		String url = "https://net.shopshare.example:446/api/Utility/CheckVersion";

		// The signature is built from this ordered map plus ts, and the same version and appType
		// are posted again as plain params, so the map and the params must stay in step.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("version", VersionUtil.getVersion(context));
		map.put("appType", "4");
		String ts = CommonUtil.getTimestamp();
		String sign = CommonUtil.createIntnetSign(map, ts);
		OkHttpUtils
		.post()
		.url(url)
		.addParams("ts", ts)
		.addParams("sign", sign)

				.addParams("version", VersionUtil.getVersion(context))
		.addParams("appType", "4")

		.build()
		.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// Network failures show a toast only for a check the user started; background
				// checks fail silently.
				if(flag == 1)
					Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					mResult = JSON.parseObject(response, Res.class);
				} catch (Exception e) {
					// An unparsable response is dropped without any message.
					return;
				}
				// A null result or blank UpdateType ends the check with no message, even when flag
				// is 1.
				if( null != mResult && StringUtils.isNotBlank(mResult.UpdateType) ) {
					String s = mResult.UpdateType;
					if (StringUtils.equals("1", s)|| StringUtils.equals("2", s)) {
						doYouWantUpdate();
					} else {
						if(flag == 1)
							noUpdate();
					}
				}
			}
		});
	}

	/**
	 * app是否需要更新
	 */
	public void doYouWantUpdate() {

		dialog = new CommonDialog(context);
		dialog.setContentView(R.layout.updateapp_dialog);
		Button btn_1 = (Button) dialog.findViewById(R.id.btn_1);
		LinearLayout btn_2 = (LinearLayout) dialog.findViewById(R.id.btn_2);
		ImageView img_cancel = (ImageView) dialog.findViewById(R.id.img_cancel);
		Button OK = (Button) dialog.findViewById(R.id.ok);
		Button Cancel = (Button) dialog.findViewById(R.id.cancel);

		// Forced update hides the single upgrade button and the close icon and shows the btn_2
		// group, whose Cancel reads as exit. An optional update shows btn_1 plus the close icon.
		if (StringUtils.equals("2", mResult.UpdateType)) {
			btn_1.setVisibility(View.GONE);
			btn_2.setVisibility(View.VISIBLE);
			img_cancel.setVisibility(View.GONE);
			Cancel.setText("退出程序");
		} else {
			btn_1.setVisibility(View.VISIBLE);
			btn_2.setVisibility(View.GONE);
			img_cancel.setVisibility(View.VISIBLE);
		}

		TextView versionContent = (TextView) dialog.findViewById(R.id.tv_content);
		versionContent.setText(mResult.UpdateDesc);
		// Taps outside the dialog don't dismiss it; closing goes through the close icon, Cancel or
		// the back key.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		//升级
		btn_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				update(mResult.DownLoadUrl,mResult.UpdateType);
				dialog.cancel();
			}
		});

		//取消
		img_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		//升级
		OK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				update(mResult.DownLoadUrl,mResult.UpdateType);
				dialog.cancel();
			}
		});

		//退出
		Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// closeupdate dismisses for UpdateType "1" and otherwise kills the app process.
				closeupdate(dialog,mResult);
			}
		});

	}

	/**
	 * 退出应用
	 */
	private void closeupdate(Dialog dialog,Res mResult) {
		if (StringUtils.equals("1", mResult.UpdateType)) {
			dialog.dismiss();
		} else {
			//退出application
			android.os.Process.killProcess(android.os.Process.myPid());
			dialog.dismiss();
		}
	}

	/**
	 * Dialog used by doYouWantUpdate; its back-key handling reads the outer dialog and mResult
	 * fields.
	 */
	class CommonDialog extends Dialog {
		public CommonDialog(@NonNull Context context) {
			super(context);
		}

		public CommonDialog(@NonNull Context context, int themeResId) {
			super(context, themeResId);
		}

		int layoutId;

		public int getLayoutId() {
			return layoutId;
		}

		public void setLayoutId(int layoutId) {
			this.layoutId = layoutId;
		}

		/**
		 * Only this constructor applies the centred wrap-content window, animation style and
		 * outside-touch cancel; doYouWantUpdate uses the one-argument constructor, so none of this
		 * runs there.
		 */
		protected CommonDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
			super(context, cancelable, cancelListener);
			setContentView(layoutId);
			//窗口布局参数
			Window window = getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			window.setGravity(Gravity.CENTER);
			window.setWindowAnimations(R.style.mystyle);
			setCanceledOnTouchOutside(true);
		}

		private long mExitTime = 0;

		@Override
		public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
			// Back is consumed only when an update result and dialog exist: a forced update ends
			// the process, and otherwise the dialog is dismissed; in any other case the key goes
			// to the default handling.
			if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode ==KeyEvent.KEYCODE_BACK
					&& dialog != null && mResult != null){
				if("2".equals(mResult.UpdateType)){
					//退出application
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				dialog.dismiss();

				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	}
	

}
