/*
 * Builds share requests for WeChat friends, WeChat Moments, QQ and Sina Weibo, and checks whether
 * each of these clients is usable. Each public share method builds a ShareSDK web-page ShareParams
 * with a title and slogan text, then routes on a string code: "2" WeChat friends, "3" Moments, "4"
 * QQ, "5" Weibo. The QQ branch goes to the Tencent SDK directly, and results come back to
 * listener1. The other three go through ShareSDK with results in listener, and both listeners only
 * show a toast. Slogan fallbacks come from shareDesc, which the static initializer fills from Pref
 * once.
 */
package com.vellatix.hyitong.easy.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.vellatix.hyitong.easy.MainApplication;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.ShareDesc;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * @功能描述: 三方分享
 */
public class ShareHelper {

	/**
	 * 标记记录买手分享地址
	 */
	private static String taoshouShareUrl = "https://net.shopshare.example/ShareBuyer?BuyerID=";
	/**
	 * 标记记录热评分享地址
	 */
	private static String RepingShareUrl = "https://net.shopshare.example/ShareGoods?ProductID=";
	/**
	 * 标记记录订单分享地址
	 */
	private static String dingdanShareUrl = "https://net.shopshare.example/ShareOrder?orderID=";

	/**
	 * 标记记录分享描述
	 */
	private static String content = "别忘了告诉我，你淘了什么哦！";

	/**分享图标**/
	private static  int sharePic = R.drawable.icon;

	/**标记app图标分享**/
	private static int tsharePic = R.drawable.abv_new;

	/**分享配置实体类*/
	private static ShareDesc shareDesc = null;

	static{
		// Runs once when the class is first used. Later changes to these Pref keys are not seen
		// until the process restarts, and MainApplication.getAppContext() must already be set by
		// then. The key names must match the names used when they were saved.
		shareDesc = new ShareDesc();
		shareDesc.setBuyerShareDesc(Pref.getString(MainApplication.getAppContext(), "buyerShareDesc", null));
		shareDesc.setOrdertShareDesc(Pref.getString(MainApplication.getAppContext(), "ordertShareDesc", null));
		shareDesc.setProductShareDesc(Pref.getString(MainApplication.getAppContext(), "productShareDesc", null));

		// The three ForSubmit descriptions are the slogan fallbacks read by the share methods: the
		// promotion one serves shareBuyLinks and shareInvitePartners, and shareOrder picks between
		// buyer and promotion by its type argument.
		shareDesc.setProductShareForSubmitDesc(Pref.getString(MainApplication.getAppContext(), "productShareForSubmitDesc", null));
		shareDesc.setBuyerShareForSubmitDesc(Pref.getString(MainApplication.getAppContext(), "buyerShareForSubmitDesc", null));
		shareDesc.setPromotionShareForSubmitDesc(Pref.getString(MainApplication.getAppContext(), "promotionShareForSubmitDesc", null));
	}

	/**
	 * Every QQ branch sends this fixed image URL, so the image arguments of the share methods only
	 * reach WeChat, Moments and Weibo.
	 */
	private static String qqsharePic="http://scn.shopshare.example/SharePic/logo_ld.png!100";

	/**
	 * 是否安装微信
	 */
	public static boolean isWechatState() {

		// Returns true only when ShareSDK has a WeChat platform registered and its isClientValid
		// check passes; when getPlatform returns null the method returns false instead of calling
		// into a null platform.
		boolean result = false;
		if (ShareSDK.getPlatform(Wechat.NAME) != null) {
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			if (wechat.isClientValid()) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * 是否安装qq
	 */
	public static boolean isQQState() {

		// Same test as isWechatState but against ShareSDK's QQ platform; the QQ share branches
		// below use the Tencent SDK, not this platform object.
		boolean result = false;
		if (ShareSDK.getPlatform(QQ.NAME) != null) {
			Platform wechat = ShareSDK.getPlatform(QQ.NAME);
			if (wechat.isClientValid()) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * 是否安装sina
	 */
	public static boolean isSinaWeiboState() {

		// Same test as isWechatState, applied to ShareSDK's Sina Weibo platform.
		boolean result = false;
		if (ShareSDK.getPlatform(SinaWeibo.NAME) != null) {
			Platform wechat = ShareSDK.getPlatform(SinaWeibo.NAME);
			if (wechat.isClientValid()) {
				result = true;
			}
		}

		return result;
	}


	/**
	 * Receives the ShareSDK results for the WeChat, Moments and Weibo branches; each outcome only
	 * shows a short toast through the application context, not the calling Activity.
	 */
	private static PlatformActionListener listener = new PlatformActionListener() {
		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			Toast.makeText(MainApplication.getAppContext(), "分享错误", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
			Toast.makeText(MainApplication.getAppContext(), "分享成功", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(Platform platform, int action) {
			Toast.makeText(MainApplication.getAppContext(), "分享取消", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 微信，朋友圈，QQ，新浪(分享商品，换一批/分享商品，立即购买)
	 * @param type			分享参数
	 * @param url			请求地址
	 * @param imgPath		图片地址
	 * @param title			分享标题
	 * @param mActivity		上下文Activity对象
	 */
	public static void shareBuyLinks(final String type, final String url, final String imgPath, final String title,final Activity mActivity){
		// Everything up to dispatch sits in one try, so a failure while building or sending the
		// share is printed and swallowed, and the method still goes on to close the share dialog.
		try {

			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setTitle(title);
			// A slogan saved under USER_SLOGAN wins; when it is null or empty, the promotion
			// submit description loaded by the static initializer is used instead.
			String slogan = Pref.getString(MainApplication.getAppContext(), "USER_SLOGAN", null);
			if(StringUtils.isEmpty(slogan)){
				slogan = shareDesc.getPromotionShareForSubmitDesc();
			}
			sp.setText(""+slogan);

			Platform checkItem = null;
			// Type "2" sends the web page to WeChat friends with the caller's remote image URL;
			// type "3" does the same for Moments.
			if( "2".equals(type) ){
				sp.setUrl(url);
				sp.setImageUrl(imgPath);
				checkItem = ShareSDK.getPlatform(Wechat.NAME);

			}else  if( "3".equals(type) ){
				sp.setUrl(url);
				sp.setImageUrl(imgPath);
				checkItem = ShareSDK.getPlatform(WechatMoments.NAME);

			}else  if( "4".equals(type) ){

				// QQ bypasses ShareSDK: the Tencent SDK gets a Bundle with title, target URL, the
				// fixed qqsharePic image and the app name. Its outcome reaches listener1, and
				// checkItem stays null, so the ShareSDK call below is skipped.
				final Bundle params = new Bundle();
		        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
		        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, qqsharePic);
		        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, mActivity.getResources().getString(R.string.app_name));
		        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID",mActivity);
		        tencent.shareToQQ(mActivity,params,listener1);
			}else  if( "5".equals(type) ){
				sp.setUrl(url);
				sp.setImageUrl(imgPath);
				// Weibo replaces the slogan text with title, slogan, a space and the URL; for
				// title "A", slogan "B" and url "u" the text is "AB u".
				sp.setText( title + slogan + " "+ url );
				checkItem = ShareSDK.getPlatform(SinaWeibo.NAME);
			}
			// Only types "2", "3" and "5" set checkItem; for QQ and for any unknown type nothing
			// is sent through ShareSDK.
			if( checkItem != null ){
				checkItem.setPlatformActionListener(listener);
				checkItem.share(sp);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after both a normal return and a caught exception, so the share dialog closes even
		// when the share failed.
		ShareDialogUtil.cancleShareDialog();

	}


	/**
	 * 微信，朋友圈，QQ，新浪(邀请合伙人)
	 * @param activity		上下文Activity对象
	 * @param type			分享参数
	 * @param url			请求地址
	 * @param title			分享标题
	 */
	public static void shareInvitePartners(final Activity activity, final String type, final String url,final String title){
		// Works like shareBuyLinks, except that WeChat, Moments and Weibo get the app icon decoded
		// to a Bitmap as image data rather than an image URL.
		try {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setShareType(Platform.SHARE_WEBPAGE);

			// A drawable resource id, not a file path; each branch that needs the image decodes it
			// from the Activity's resources.
			int imgpath= R.drawable.icon;
			sp.setTitle(title);
			String slogan = Pref.getString(MainApplication.getAppContext(), "USER_SLOGAN", null);
			if(StringUtils.isEmpty(slogan)){
				slogan = shareDesc.getPromotionShareForSubmitDesc();
			}
			sp.setText(""+slogan);
			Platform checkItem = null;
			if( "2".equals(type) ){
				sp.setUrl(url);
				sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), imgpath));
				checkItem = ShareSDK.getPlatform(Wechat.NAME);

			}else  if( "3".equals(type) ){
				sp.setUrl(url);
				sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), imgpath));
				checkItem = ShareSDK.getPlatform(WechatMoments.NAME);

			}else  if( "4".equals(type) ){
				final Bundle params = new Bundle();
		        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
		        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, qqsharePic);
		        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getResources().getString(R.string.app_name));
		        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID",activity);
		        tencent.shareToQQ(activity,params,listener1);
			}else  if( "5".equals(type) ){
				sp.setUrl(url);
				sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), imgpath));
				sp.setText( title + slogan + " "+ url );
				checkItem = ShareSDK.getPlatform(SinaWeibo.NAME);
			}
			if( checkItem != null ){
				checkItem.setPlatformActionListener(listener);
				checkItem.share(sp);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		ShareDialogUtil.cancleShareDialog();

	}

	/**
	 * 微信，朋友圈，新浪，QQ(分享订单)
	 * @param type			分享类型
	 * @param sharetype		分享参数
	 * @param url			请求地址
	 * @param imagePath		图片地址
	 * @param title			分享标题
	 * @param mActivity		上下文Activity对象
	 */
	public static void shareOrder(final String type, final String sharetype, final String url,final String imagePath,final String title,final Activity mActivity){
		// The type argument picks the fallback slogan, and sharetype picks the platform with the
		// same "2" to "5" codes as the other share methods.
		try {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setTitle(title);

			String slogan = Pref.getString(MainApplication.getAppContext(), "USER_SLOGAN", null);
			if(StringUtils.isEmpty(slogan)){
				if( StringUtils.isEmpty(slogan) ){
					// Fallback slogan by type: BuyerShare gets the buyer submit description, and
					// HotKeyShare and ProductShare both get the promotion one. Any other type
					// keeps the null or empty value read from Pref.
					if( "BuyerShare".equals(type) )
						slogan = shareDesc.getBuyerShareForSubmitDesc();
					else if( "HotKeyShare".equals(type) )
						slogan = shareDesc.getPromotionShareForSubmitDesc();
					else if( "ProductShare".equals(type) )
						slogan = shareDesc.getPromotionShareForSubmitDesc();
				}
			}
			// Unlike the other share methods, the slogan is passed as is, without string
			// concatenation.
			sp.setText(slogan);

			Platform checkItem = null;
			if( "2".equals(sharetype) ){
				sp.setUrl(url);
				sp.setImageUrl(imagePath);
				checkItem = ShareSDK.getPlatform(Wechat.NAME);

			}else  if( "3".equals(sharetype) ){
				sp.setUrl(url);
				sp.setImageUrl(imagePath);
				checkItem = ShareSDK.getPlatform(WechatMoments.NAME);

			}else  if( "4".equals(sharetype) ){

				final Bundle params = new Bundle();
		        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
		        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, qqsharePic);
		        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, mActivity.getResources().getString(R.string.app_name));
		        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID",mActivity);
		        tencent.shareToQQ(mActivity,params,listener1);
			}else  if( "5".equals(sharetype) ){
				sp.setUrl(url);
				sp.setImageUrl(imagePath);
				sp.setText( title + slogan + " "+ url );
				checkItem = ShareSDK.getPlatform(SinaWeibo.NAME);
			}
			if( checkItem != null ){
				checkItem.setPlatformActionListener(listener);
				checkItem.share(sp);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		ShareDialogUtil.cancleShareDialog();

	}

	/**
	 * Receives the Tencent SDK results for every QQ branch and shows the same three toasts that
	 * listener shows for ShareSDK.
	 */
	private static IUiListener listener1 = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			Toast.makeText(MainApplication.getAppContext(), "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(UiError uiError) {
			Toast.makeText(MainApplication.getAppContext(), "分享错误", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onCancel() {
			Toast.makeText(MainApplication.getAppContext(), "分享取消", Toast.LENGTH_SHORT).show();

		}
	};
}
