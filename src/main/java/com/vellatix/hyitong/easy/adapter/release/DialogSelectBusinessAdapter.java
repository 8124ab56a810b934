/*
 * Supplies the rows of a single-choice list of MallInfoModel entries. Each row shows the mall
 * name, a checked or unchecked icon depending on whether its index equals the value given to
 * setPosition, and an extra label shown only when isSystem() is true. Rows are recycled through a
 * ViewHolder stored in the view's tag. setPosition does not refresh the list, so the caller must
 * call notifyDataSetChanged after changing the selection.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.MallInfoModel;

import java.util.List;

public class DialogSelectBusinessAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<MallInfoModel> lists;
	/**
	 * -1 matches no row index, so no row starts checked.
	 */
	private int position = -1;
	public DialogSelectBusinessAdapter(List<MallInfoModel> lists,Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.lists = lists;
	}
	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return lists.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	public void setPosition(int position){
		this.position = position;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		MallInfoModel titem = (MallInfoModel) getItem(index);
		ViewHolder amiv;
		if (convertView == null) {
			amiv = new ViewHolder();
			convertView = mInflater.inflate(R.layout.add_businessitem, null);
			amiv.mImg = (ImageView) convertView.findViewById(R.id.imgview_0);
			amiv.mText = (TextView) convertView.findViewById(R.id.text_bus);
			amiv.mText0 = (TextView) convertView.findViewById(R.id.text_0);
			convertView.setTag(amiv);
		} else {
			amiv = (ViewHolder) convertView.getTag();
		}
		// Both branches set the icon, so a recycled row never keeps the check state of the row it
		// showed before.
		if(position==index){
			amiv.mImg.setImageResource(R.drawable.choose_img);
		}else{
			amiv.mImg.setImageResource(R.drawable.withdrawals_uncheck);
		}
		if(titem.isSystem()){
			amiv.mText0.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the label's space in the layout, whereas GONE would remove it.
			amiv.mText0.setVisibility(View.INVISIBLE);
		}
		amiv.mText.setText(titem.getMallName());
		return convertView;
	}


	static class ViewHolder {
		public ImageView mImg;
		public TextView mText;
		public TextView mText0;
	}
}
