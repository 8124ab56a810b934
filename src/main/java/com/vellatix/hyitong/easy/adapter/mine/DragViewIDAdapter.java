/*
 * Backs a draggable picture grid with one cell per PicUrlModel, plus a trailing add cell while the
 * list is shorter than count. getView binds each recycled cell and picks Glide or ImageUtil.setPic
 * from the picture's local address. Taps on the add cell and on the delete badge go to the
 * registered OnItemClickListener, while a picture opens BrowsePicAndVideoActivity. The list passed
 * to the constructor or to update is kept by reference, and onDataModelMove reorders it in place.
 */
package com.vellatix.hyitong.easy.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.loadImg.BrowsePicAndVideoActivity;
import com.vellatix.hyitong.easy.adapter.common.DragAdapter;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.List;

public class DragViewIDAdapter extends DragAdapter {
	private LayoutInflater inflater;
	private List<PicUrlModel> date;

	/**
	 * Upper bound on picture cells; once the list holds this many, getCount drops the add cell.
	 */
	private int count;
	private Context mContext;

	public DragViewIDAdapter(Context context, List<PicUrlModel> date, int count) {
		inflater = LayoutInflater.from(context);
		this.date = date;
		this.count = count;
		this.mContext = context;
	}

	public void update(List<PicUrlModel> date) {
		this.date = date;
		notifyDataSetChanged();
	}

	public int getCount() {
		// With count 9, three pictures give 4 cells (positions 0–2 are pictures, 3 is the add
		// cell) and nine pictures give 9 cells with no add cell. A list longer than count shows
		// only its first count items.
		return (date.size() >= count) ? count : (date.size() + 1);


	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pic_drag_view_item, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.drag_img);
			holder.delet_img = (ImageView) convertView.findViewById(R.id.delet_img);


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Recycled views keep the previous image, pending load and visibility, so all are reset
		// before binding.
		Glide.clear(holder.image);
		holder.image.setImageResource(R.drawable.long_add_img);
		holder.image.setVisibility(View.VISIBLE);
		// The position just past the last picture is the add cell, which exists only while the
		// list is shorter than count.
		if (position == date.size()){
			if (position == count){
				holder.image.setVisibility(View.GONE);
			}
			holder.image.setImageBitmap(BitmapFactory.decodeResource(
					mContext.getResources(), R.drawable.long_add_img));
			holder.delet_img.setVisibility(View.GONE);

		} else {

			String url = date.get(position).getLocalUrl();
			String type = date.get(position).getType();
			if ("show".equals(type)){
				holder.delet_img.setVisibility(View.VISIBLE);
			} else {
				holder.delet_img.setVisibility(View.GONE);
			}

			// Addresses containing the configured image URL go through Glide at 400 by 400 with a
			// placeholder; any other address goes to ImageUtil.setPic. A null address throws here.
			if (url.indexOf(Consts.getIMG_URL(mContext)) != -1) {
				Glide.with(mContext).load(url).override(400,400)
						.placeholder(R.drawable.moren)
						.centerCrop()
						.into(holder.image);
			} else {
				ImageUtil.setPic(holder.image, url);
			}
		}

		if (mOnItemClickListener != null) {

			holder.delet_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnItemClickListener.deleteImg(position);
				}
			});

			holder.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The add-cell test runs at tap time against the current list, not the size
					// the list had when the cell was bound.
					if (position == date.size()) {
						mOnItemClickListener.addImg(position);
					} else {
						browsePicAndVideo(date, position);
					}
				}
			});


		}
		return convertView;
	}

	private void browsePicAndVideo(List<PicUrlModel> date, int index) {

		Intent intent = new Intent();

		// The activity gets a JSON snapshot of the whole list plus the tapped index, so reorders
		// made afterwards do not reach it.
		intent.putExtra("PicUrlInfo", JSON.toJSONString(date));

		intent.putExtra("index", index);
		intent.setClass(mContext, BrowsePicAndVideoActivity.class);
		mContext.startActivity(intent);
	}

	private static class ViewHolder {
		public ImageView image;
		public ImageView delet_img;
	}

	/**
	 * 拖动变换位置时处理数据
	 */
	@Override
	public void onDataModelMove(int form, int to) {
		// Example: moving [A, B, C, D] from 0 to 2 gives [B, C, D] after the remove, then [B, C,
		// A, D]. form must be a picture index or remove throws.
		PicUrlModel s = date.remove(form);
		date.add(to, s);
	}

	// 点击事件回调接口、处理删除
	public interface OnItemClickListener {
		void deleteImg(int position);
		void addImg(int position);
	}

	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
}
