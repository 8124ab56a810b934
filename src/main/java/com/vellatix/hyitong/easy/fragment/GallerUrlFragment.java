/*
 * Shows one picture on a page. getInstance puts the path in the argument Bundle, processLogic
 * reads it back and passes it to showPic, and processLogic needs bindViews to have run first
 * because it draws into gallery_img. showPic is static and package-visible, so VideoPlayFragment
 * draws its cover through the same three-way choice.
 */
package com.vellatix.hyitong.easy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.fragment.BaseFragment;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

/**
 * 浏览图片：一页显示一张图片，网络图片（图片服务器地址开头）或本地图片。
 */
public class GallerUrlFragment extends BaseFragment {
    private ImageView gallery_img;
    private String url;

    /**
     * The key "url" must match the one processLogic reads. A null url is stored as it is and later
     * shows the moren drawable.
     */
    public static GallerUrlFragment getInstance(String url) {
        GallerUrlFragment fragment = new GallerUrlFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.gallery_url_fragment, container, false);
    }

    @Override
    protected void bindViews(View view) {
        gallery_img = (ImageView) view.findViewById(R.id.gallery_img);
    }

    @Override
    protected void processLogic() {
        url = getArguments().getString("url");
        showPic(gallery_img, url);
    }

    @Override
    protected void setListener() {
    }

    /**
     * 上传过的图片从图片服务器加载，刚选的本地图片直接读文件。
     */
    static void showPic(ImageView imageView, String url) {
        if (url == null) {
            imageView.setImageResource(R.drawable.moren);
        } else if (url.indexOf(Consts.getIMG_URL(imageView.getContext())) != -1) {
            ImageUtil.showPhotoToImageView(imageView.getContext(), 800, 800, imageView, R.drawable.moren, url);
        } else {
            ImageUtil.setPic(imageView, url);
        }
    }
}
