/*
 * Turns a list of ShareTitleModel items into cells that each show the item's title text and image
 * resource. getView reuses a recycled cell through its tagged Viewholder, so the two lookups by id
 * happen only when a cell is first inflated.
 */
package com.vellatix.hyitong.easy.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.ShareTitleModel;

import java.util.List;

/**
 * 
 * @功能:分享banner适配器。
 */
public class CommenShareAdapter extends BaseAdapter {
	
	private Context mcontext;
	private List<ShareTitleModel> date;
	
	
	
	public CommenShareAdapter(Context context, List<ShareTitleModel> date) {
		super();
		this.mcontext = context;
		this.date = date;
	}


	@Override
	public int getCount() {
		return date.size();
	}

	@Override
	public Object getItem(int position) {
		return date.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Each bind sets both the text and the image, so a recycled cell never keeps the previous
	 * item's content.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder vh;
		ShareTitleModel  info = (ShareTitleModel) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.commen_share_item, null);
			vh = new Viewholder();
			vh.mName = (TextView)convertView.findViewById(R.id.item_text);
			vh.mImg = (ImageView)convertView.findViewById(R.id.item_img);
			
			convertView.setTag(vh);
		} else {
			vh = (Viewholder) convertView.getTag();
		}
		
		vh.mName.setText(info.getTitleName());
		vh.mImg.setImageResource(info.getTitleImg());

		return convertView;
	}
	
	
	public class Viewholder {
		public TextView mName;
		public ImageView mImg;
	}
}
