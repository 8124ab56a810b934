/*
 * Builds the list of share buttons for a page type. Each call replaces the static list and button
 * fields with new ShareTitleModel objects and returns that list. The WeChat, Moments, QQ, Weibo
 * and QR code buttons are always added, in that order. "mall" puts a preview button first, "pro"
 * puts a grid button first and a tag button after the QR code, and "buylinks" adds a copy-link
 * button last. The type strings "0" to "8" set here are the codes ShareDialogUtil dispatches on.
 */
package com.vellatix.hyitong.easy.utils;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.ShareTitleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享按钮工具类 根据页面类型决定显示哪些按钮
 *
 */

public class ShareButtonUtil {



    //商城预览button
    private static ShareTitleModel title0;
    //九宫格button
    private static ShareTitleModel title1;
    //分享微信button
    private static ShareTitleModel title2;
    //分享朋友圈button
    private static ShareTitleModel title4;
    //分享QQ button
    private static ShareTitleModel title3;
    //分享微博button
    private static ShareTitleModel title5;

    /**
     * QR code button, type "6", added for every page type.
     */
    private static ShareTitleModel title6;

    /**
     * Tag button, type "7", added only for "pro". title8 below is the copy-link button, type "8",
     * added only for "buylinks".
     */
    private static ShareTitleModel title7;
    private static ShareTitleModel title8;

    /**
     * A new list is created on every getShareButton call, so a later call does not change a list
     * returned earlier.
     */
    private static List<ShareTitleModel> mTitleListt;

    /**
     * Matching is exact and case-sensitive, and a null type matches no branch, which gives the
     * five common buttons. "pro" gives seven buttons, while "mall" and "buylinks" give six each.
     */
    public static List<ShareTitleModel> getShareButton(String type){
        //初始化分享按钮集合
        mTitleListt = new ArrayList<>();
        //商城--预览
        if ("mall".equals(type)){
            //初始化title
            title0 = new ShareTitleModel();
            title0.setTitleImg(R.drawable.mallpreview);//设置title图片
            title0.setTitleName("预览");//设置title名字
            title0.setTitleType("0");//设置title类型
            //添加到集合
            mTitleListt.add(title0);
        }
        //产品--九宫格
        if("pro".equals(type)){
            //初始化title
            title1 = new ShareTitleModel();
            title1.setTitleImg(R.drawable.jiugongdiagram);//设置title图片
            title1.setTitleName("九宫格");//设置title名字
            title1.setTitleType("1");//设置title类型
            //添加到集合
            mTitleListt.add(title1);
        }

        //微信
        //初始化title
        title2 = new ShareTitleModel();
        title2.setTitleImg(R.drawable.shareweixin);//设置title图片
        title2.setTitleName("微信");//设置title名字
        title2.setTitleType("2");//设置title类型
        //添加到集合
        mTitleListt.add(title2);

        //朋友圈
        //初始化title
        title4 = new ShareTitleModel();
        // The field is named title4 but carries type "3", and title3 below carries "4". The dialog
        // code reads only the type string.
        title4.setTitleImg(R.drawable.circleoffriends);//设置title图片
        title4.setTitleName("朋友圈");//设置title名字
        title4.setTitleType("3");//设置title类型
        //添加到集合
        mTitleListt.add(title4);

        //QQ
        //初始化title
        title3 = new ShareTitleModel();
        title3.setTitleImg(R.drawable.qq);//设置title图片
        title3.setTitleName("QQ");//设置title名字
        title3.setTitleType("4");//设置title类型
        //添加到集合
        mTitleListt.add(title3);

        //微博
        //初始化title
        title5 = new ShareTitleModel();
        title5.setTitleImg(R.drawable.weibo);//设置title图片
        title5.setTitleName("微博");//设置title名字
        title5.setTitleType("5");//设置title类型
        //添加到集合
        mTitleListt.add(title5);

        //二维码
        //初始化title
        title6 = new ShareTitleModel();
        title6.setTitleImg(R.drawable.twocode);//设置title图片
        title6.setTitleName("二维码");//设置title名字
        title6.setTitleType("6");//设置title类型
        //添加到集合
        mTitleListt.add(title6);

        //产品--标签
        if("pro".equals(type)){
            //初始化title
            title7 = new ShareTitleModel();
            title7.setTitleImg(R.drawable.o2o);//设置title图片
            title7.setTitleName("标签");//设置title名字
            title7.setTitleType("7");//设置title类型
            //添加到集合
            mTitleListt.add(title7);
        }
        //--复制链接
        if ("buylinks".equals(type)){
            //初始化title
            title8 = new ShareTitleModel();
            title8.setTitleImg(R.drawable.copylinks);//设置title图片
            title8.setTitleName("复制链接");//设置title名字
            title8.setTitleType("8");//设置title类型
            //添加到集合
            mTitleListt.add(title8);
        }
        return mTitleListt;
    }
}
