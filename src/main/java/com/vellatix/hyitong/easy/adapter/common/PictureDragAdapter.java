/*
 * Feeds a draggable picture grid from PicUrlModel items and adds one extra add cell after the
 * pictures until the count limit is reached. A picture cell gets a delete icon, plus a play badge
 * when its item has a video path. Taps go to the registered OnItemClickListener with the position
 * and the mType label. Dragging reorders the backing list through onDataModelMove.
 */
package com.vellatix.hyitong.easy.adapter.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PictureDragAdapter extends DragAdapter {

	private LayoutInflater inflater;
	private List<PicUrlModel> date;
	/**
	 * The most cells shown; once the list holds this many pictures, the add cell is no longer
	 * counted.
	 */
	private int count;
	
	private Context mContext;
	private String mType;
	
	
	public PictureDragAdapter(String mType , Context mContext , List<PicUrlModel> list , int count) {
		this.inflater = LayoutInflater.from(mContext);
		this.date = list;
		this.count = count;
		this.mContext = mContext;
		this.mType = mType;
	}
	
	public void update(List<PicUrlModel> update){
		this.date = update;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		// Example with count 9: three pictures give four cells, the last being the add cell at
		// position 3. Nine or more pictures give exactly nine cells and no add cell.
		return date.size() >= count ? count : date.size()+1;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pic_drag_item, parent, false);

			vh = new ViewHolder();
			// The "nosites" type binds a second pair of image views from the same layout.
			if ("nosites".equals(mType)) {
				vh.image = (ImageView) convertView.findViewById(R.id.item_image2);
				vh.image_play = (ImageView) convertView.findViewById(R.id.img_play2);
			}else{
				vh.image = (ImageView) convertView.findViewById(R.id.item_image);
				vh.image_play = (ImageView) convertView.findViewById(R.id.img_play);
			}
			vh.delet_img = (ImageView) convertView.findViewById(R.id.item_delet);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Visibility and any pending picture load are reset on every bind because recycled views
		// keep the state of their previous row.
		Glide.clear(vh.image);
		vh.image.setVisibility(View.VISIBLE);
		// The cell right after the last picture is the add cell: it shows the fixed add image with
		// no delete icon and no play badge.
		if (position == date.size()) {
			if (position == count) {
				vh.image.setVisibility(View.GONE);
			}
			vh.image.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.add_img));
			vh.delet_img.setVisibility(View.GONE);
			vh.image_play.setVisibility(View.GONE);
		} else {
			String picUrl = date.get(position).getLocalUrl();
			String videoUrl = date.get(position).getVideoLocalUrl();
			vh.delet_img.setVisibility(View.VISIBLE);
			//上传的
			if(picUrl.indexOf(Consts.getIMG_URL(mContext)) != -1) {
				ImageUtil.showPhotoToImageView(mContext, 400, 400, vh.image, R.drawable.moren, picUrl);
			}else {
				ImageUtil.setPic(vh.image, picUrl);
			}
			
			//加载显示视频
			if (videoUrl != null && StringUtils.isNotBlank(videoUrl)) {
				vh.image_play.setVisibility(View.VISIBLE);
			}else{
				vh.image_play.setVisibility(View.GONE);
			}
		}
		
		//为删除按钮和图片添加点击事件
		if (mOnItemClickListener != null) {
			vh.delet_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickListener.deleteImg(position, mType);
				}
			});
			vh.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickListener.addImg(position, mType);
				}
			});
		}

		return convertView;
	}

	@SuppressWarnings("unused")
	private static class ViewHolder {
		public ImageView image;
		public ImageView delet_img;
		public ImageView image_play;
	}


	@Override
	public void onDataModelMove(int from, int to) {
		// Removes the item, then inserts it at the target index: with [A, B, C], moving 0 to 2
		// gives [B, C, A]. The list passed in is changed in place.
		PicUrlModel s = date.remove(from);
		date.add(to, s);  
	}
	
	private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
	
	public interface OnItemClickListener{
		void deleteImg(int position, String type);

		void addImg(int position,String type);
	}
	
}
