/*
 * Lists country names from CountryModel items, one text row per item. Each recycled row's
 * ViewHolder is reused, so the text view is looked up once per inflation. update swaps in a new
 * list and has the attached view redraw.
 */
package com.vellatix.hyitong.easy.adapter.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.CountryModel;

import java.util.List;

/**
 * 
 * @功能:国家适配器
 */
public class MyCountryAdapter extends BaseAdapter{

	public Context mContext;
	
	public List<CountryModel> data;
	
	/**
	 * The new list replaces the old reference instead of being merged, and notifyDataSetChanged
	 * makes the view call getCount and getView again.
	 */
	public void update(List<CountryModel> uplist) {
		this.data = uplist;
		notifyDataSetChanged();
	}
	
	public MyCountryAdapter(Context context,List<CountryModel> list) {
		this.mContext = context;
		this.data = list;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		
		CountryModel titem = (CountryModel) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.country_dialog_item, null);
			vh = new ViewHolder();
			vh.Txt = (TextView)convertView.findViewById(R.id.dialog_item_Txt);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		// Only the country name is bound; the row shows nothing else from the model.
		vh.Txt.setText(titem.getCountryName());

		return convertView;
	}
	private static class ViewHolder{
		TextView Txt;
	}
}
