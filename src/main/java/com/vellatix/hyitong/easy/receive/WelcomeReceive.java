/*
 * Broadcast receiver that, on the main-page action, refreshes cached share texts and flags for a
 * logged-in member. It reads the member id and last cache date from preferences. When the current
 * time has passed that date, it asks the share-describe presenter to load data, passing itself as
 * the view. The loaded values are then written back to preferences. The context saved in onReceive
 * is reused by the later success callback, so both steps share the same preference store.
 */
package com.vellatix.hyitong.easy.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vellatix.hyitong.easy.model.ShareDesc;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.ShareDescribePresenterImp;
import com.vellatix.hyitong.easy.mvp.view.ShareDescribeView;
import com.vellatix.hyitong.easy.utils.Pref;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class WelcomeReceive extends BroadcastReceiver implements ShareDescribeView {

    /**
     * Created only when a refresh is actually requested, with this receiver as its view callback.
     */
    private ShareDescribePresenterImp shareDescribePresenter;
    /**
     * Kept from onReceive so loadDataSuccess can write preferences after the presenter answers.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent.getAction().equals("com.vellatix.lvbao.mainpage")) {
            Pref.getString(context, "USERTYPE", null);
            String memberId = Pref.getString(context, "MEMBERID", null);
            // The far-past default means a device that has never cached share data always
            // qualifies for a refresh.
            String scacheDate = Pref.getString(context, "updateCacheDate", "2000.01.01");
            try {
                // The pattern must match the format of the cache date the server returns in
                // loadDataSuccess. Parsing gives midnight local time of that day, so a refresh is
                // allowed any time after that day begins.
                DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
                long cacheDate = df.parse(scacheDate).getTime();
                // A refresh is due once the stored date's midnight has passed; until then the
                // cached texts are left unchanged.
                if (System.currentTimeMillis() > Long.valueOf(cacheDate)) {
                    // Without a stored member id, no request is made, so logged-out users keep
                    // whatever was cached.
                    if (memberId != null) {
                        shareDescribePresenter = new ShareDescribePresenterImp(this);
                        shareDescribePresenter.GetShareDescribe(memberId);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void loadDataSuccess(Object tData) {
        // Null data leaves every cached value, including the cache date, unchanged, so the next
        // broadcast tries again.
        if (tData != null) {
            ShareDesc sharedesc = (ShareDesc) tData;
            Pref.putString(context, "buyerShareDesc", sharedesc.getBuyerShareDesc());
            Pref.putString(context, "ordertShareDesc", sharedesc.getOrdertShareDesc());
            Pref.putString(context, "productShareDesc", sharedesc.getProductShareDesc());
            Pref.putString(context, "productShareForSubmitDesc", sharedesc.getProductShareForSubmitDesc());
            Pref.putString(context, "productShareForSubmitActivityDesc", sharedesc.getProductShareForSubmitActivityDesc());
            Pref.putString(context, "buyerShareForSubmitDesc", sharedesc.getBuyerShareForSubmitDesc());
            Pref.putString(context, "buyerShareForSubmitActivityDesc", sharedesc.getBuyerShareForSubmitActivityDesc());
            Pref.putString(context, "internationalTransferFee", sharedesc.getInternationalTransferFee());
            Pref.putString(context, "isCreditCardRepayments", sharedesc.getIsCreditCardRepayments());
            Pref.putString(context, "promotionShareForSubmitDesc", sharedesc.getPromotionShareForSubmitDesc());
            Pref.putString(context, "promotionShareForSubmitActivityDesc", sharedesc.getPromotionShareForSubmitActivityDesc());
            Pref.putString(context, "PromotionPicUrl", sharedesc.getPromotionPicUrl());
            Pref.putSBoolean(context, "IsUpgradeToDistributor", sharedesc.isUpgradeToDistributor());
            // Written last, this server-given date becomes the gate checked on the next main-page
            // broadcast.
            Pref.putString(context, "updateCacheDate", sharedesc.getCacheDate());
        }
    }

    @Override
    public void loadDataError(Throwable throwable) {
    }
}
