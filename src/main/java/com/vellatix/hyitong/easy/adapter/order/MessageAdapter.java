/*
 * Lists LeaeMessageModel entries with the sender name, the comment, the creation date and an
 * avatar loaded through ImageUtil. Rows cache their views in a ViewHolder tag. updateList replaces
 * the backing list and triggers a redraw.
 */
package com.vellatix.hyitong.easy.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.LeaeMessageModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.List;

/** 
 * 
 * @类描述：  订单详情--留言板适配器
 */

public class MessageAdapter extends BaseAdapter {

	Context mContext;
	List<LeaeMessageModel> data;
	public MessageAdapter(Context mContext, List<LeaeMessageModel> data) {
		this.mContext = mContext;
		this.data = data;
	}
	@Override
	public int getCount() {
		return data.size();
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 更新数据源 
	 */
	public void updateList(List<LeaeMessageModel> list){
		// Stores the caller's list reference, not a copy, so later changes to that list appear on
		// the next redraw.
		this.data=list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeaeMessageModel item=(LeaeMessageModel) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.leave_message_item, null);
			holder = new ViewHolder();
			holder.mImg= (ImageView) convertView.findViewById(R.id.item_img);
			holder.mName=(TextView) convertView.findViewById(R.id.item_name);
			holder.mMessage=(TextView) convertView.findViewById(R.id.item_message);
			holder.mTime=(TextView) convertView.findViewById(R.id.itme_time);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.mName.setText(" "+item.getSenderName());
		holder.mMessage.setText(" "+item.getComment());
		// If a NumberFormatException comes out of the image call, it is printed, the date text is
		// skipped and the row is still returned.
		try {
			
			// The image URL is the base from Consts.getIMG_URL joined directly to the avatar path,
			// so the path must carry any separator itself. R.drawable.moren and a size of 100 by
			// 100 are passed to the helper along with the view.
			ImageUtil.showPhotoToImageView(mContext, 100, 100, holder.mImg, R.drawable.moren, Consts.getIMG_URL(mContext)+item.getAvatarPic());
			
			holder.mTime.setText(""+item.getCreateDate());
		} catch (NumberFormatException e) {
			
			e.printStackTrace();
		}
		return convertView;
	}
	
	public static class ViewHolder{
		public ImageView mImg;
		public TextView mName;
		public TextView mMessage;
		public TextView mTime; 
		
		
	}

}
