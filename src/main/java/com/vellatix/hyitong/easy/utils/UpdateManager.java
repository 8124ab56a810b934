/*
 * Downloads the APK at a given URL to a fixed external-storage file with a progress dialog, then
 * installs it only if its package name and signatures match the running app. startDownload builds
 * the dialog and starts a worker thread running mdownApkRunnable. The worker reports through
 * handler: message codes 0 to 100 are percentages and FINISH means the stream ended, which
 * dismisses the dialog and calls installApk. The cancel button sets interruptFlag, which the
 * worker checks after each chunk.
 */
package com.vellatix.hyitong.easy.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;

public class UpdateManager {

	private final static String savePath = Environment.getExternalStorageDirectory() + "/LVBao/";

	private final static String saveFileName = savePath + "LVBao.apk";

	public int progress;

	private Context context;

	public SeekBar progressBar;

	public TextView progressTv;

	private Dialog downloadDialog;

	private Thread downLoadThread;

	private boolean interruptFlag = false;

	private String apkUrl;

	/**
	 * 200 lies outside the 0 to 100 percentage range, so the handler can tell the finish signal
	 * from progress.
	 */
	public int FINISH = 200;

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this object, so an
	 * UpdateManager must be built on a thread with a Looper for the progress updates to reach the
	 * UI.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == FINISH) {
				downloadDialog.dismiss();
				installApk();
			}else if(msg.what > -1 && msg.what < 101){
				progressBar.setProgress(msg.what);
				progressTv.setText(msg.what+"%");
			}
		}
	};

	public UpdateManager(Context context, String url) {
		this.context = context;
		apkUrl = url;
	}


	public void startDownload(final String  updateType){

		View v = LayoutInflater.from(context).inflate(R.layout.update_progress, null);
		progressBar = (SeekBar) v.findViewById(R.id.progress);
		progressTv = (TextView) v.findViewById(R.id.tv);
		TextView cancel = (TextView) v.findViewById(R.id.cancel);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(v);
		cancel.setOnClickListener(new View.OnClickListener() {    // 取消更新
			@Override
			public void onClick(View v) {
				// The worker stops after its current chunk and doesn't send FINISH, so no install
				// follows and a partial file is left on disk.
				interruptFlag = true;
				if(StringUtils.equals("2", updateType)){
					//退出application
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				downloadDialog.dismiss();
			}
		});

		downloadDialog = builder.create();
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();

		downloadApk();
	}

	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {

				URL url = new URL(apkUrl);
				conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// The percentage is computed from this length; for a 2048-byte body, the first
				// 1024-byte read gives count 1024 and progress 50.
				int length = conn.getContentLength();
				is = conn.getInputStream();

				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdir();
				}
				java.lang.String apkFile = saveFileName;
				File ApkFile = new File(apkFile);
				fos = new FileOutputStream(ApkFile);
				int count = 0;
				byte[] buf = new byte[1024];

				while (true) {
					int numread = is.read(buf);
					count += numread;
					progress = (int) (((float) count / length) * 100);
					handler.sendEmptyMessage(progress);
					// A read of zero or fewer bytes ends the loop and sends FINISH, which makes
					// the handler dismiss the dialog and start installApk.
					if (numread <= 0) {
						handler.sendEmptyMessage(FINISH);
						break;
					}
					fos.write(buf, 0, numread);
					if (interruptFlag) {
						break;
					}
				}
				// The finally block closes both streams again via closeQuietly, which also covers
				// the paths where an exception skipped these lines.
				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				showDownloadFailed();
			} catch (IOException e) {
				e.printStackTrace();
				showDownloadFailed();
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}

		}
	};

	/**
	 * Closes a stream, ignoring a null argument and dropping any IOException from close.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Posted to the handler because the worker thread must not touch the progress text view
	 * itself.
	 */
	private void showDownloadFailed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				progressTv.setText("下载失败");
			}
		});
	}

	/**
	 * Returns silently when no downloaded file exists, and deletes the file instead of installing
	 * it when the signature check fails.
	 */
	public void installApk() {
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		if (!matchesInstalledSignature(apkfile)) {
			apkfile.delete();
			return;
		}

		Intent apk = new Intent(Intent.ACTION_VIEW);
		// From Android N on, the APK is handed over as a FileProvider content URI with a read
		// grant; the authority string must match the provider the app declares.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			apk.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri contentUri = FileProvider.getUriForFile(context, "com.vellatix.haiyitong.easy.FileProvider", new File(apkfile.toString()));
			apk.setDataAndType(contentUri, "application/vnd.android.package-archive");
			apk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			apk.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
			apk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(apk);
	}

	/**
	 * 校验安装包的包名及签名与当前应用一致
	 */
	private boolean matchesInstalledSignature(File apkfile) {
		// Fails closed: an unreadable archive, a different package name, missing or empty
		// signature arrays, or any exception returns false. The two arrays are compared as sets,
		// so their order doesn't matter.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getPath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			Signature[] a = archive.signatures;
			Signature[] b = installed.signatures;
			if (a == null || b == null || a.length == 0 || b.length == 0) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(a)).equals(new HashSet<Signature>(Arrays.asList(b)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 卸载应用
	 */
	public void uninstall(String pakageName) {
		// The argument is parsed as is and used as the data URI of ACTION_DELETE.
		Uri uri = Uri.parse(pakageName);
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		context.startActivity(intent);
	}
}
