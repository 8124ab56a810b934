/*
 * Displays a grid of PicUrlModel thumbnails and opens BrowsePicAndVideoActivity when one is
 * tapped. Each thumbnail is loaded from the model's local URL at 400x400, with a default drawable
 * as placeholder. On a tap, the whole list is serialized to JSON with fastjson and sent together
 * with the tapped index, so the viewer receives every image and the one to start from. update
 * swaps the list and redraws the grid.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.loadImg.BrowsePicAndVideoActivity;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends BaseAdapter {
	private List<String> previewlist = new ArrayList<>();
	private Context mContext; 
	private List<PicUrlModel> data; 

	public ImgAdapter(Context context,List<PicUrlModel> data) {
		this.mContext = context; 
		this.data = data; 
	}
	
	public void update(List<PicUrlModel> data){
		this.data = data; 
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) { 
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		PicUrlModel titem =  (PicUrlModel) getItem(position);
		ViewHolder amiv;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.gv_img_itme, null);
			amiv = new ViewHolder();
			amiv.Img = (ImageView) convertView.findViewById(R.id.img_item);
			convertView.setTag(amiv);
		} else {
			amiv = (ViewHolder) convertView.getTag();
		}
		// Loads from getLocalUrl without adding the server base URL that other adapters here
		// prepend.
		ImageUtil.showPhotoToImageView(this.mContext, 400, 400, amiv.Img,
				R.drawable.moren, titem.getLocalUrl());
		// The listener is replaced on every bind, so a recycled cell opens the position it shows
		// now rather than the one it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				browsePicAndVideo(data,position);
			}
		});
		return convertView;
	}

	/**
	 * The list goes into the "PicUrlInfo" extra as a JSON string and the position into "index";
	 * these key names must match what the viewer activity reads.
	 */
	private void browsePicAndVideo(List<PicUrlModel> data, int position) {
		Intent intent =new Intent();
		intent.putExtra("PicUrlInfo", JSON.toJSONString(data));
		intent.putExtra("index",position);
		intent.setClass(mContext,
				BrowsePicAndVideoActivity.class);
		this.mContext.startActivity(intent);
	}
	private static class ViewHolder {
		ImageView Img;
	}
}
