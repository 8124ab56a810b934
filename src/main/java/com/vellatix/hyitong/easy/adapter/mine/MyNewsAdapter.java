/*
 * Lists notifications from a NewsModel list, one recycled row each with content and creation time;
 * update replaces the list and calls notifyDataSetChanged so the list view redraws.
 */
package com.vellatix.hyitong.easy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.NewsModel;
import com.vellatix.hyitong.easy.utils.DateUtil;

import java.util.List;

public class MyNewsAdapter extends BaseAdapter{

	public List<NewsModel> data;
	public Context mContext;

	public MyNewsAdapter(Context context,List<NewsModel> data){

		this.mContext = context;
		this.data = data;

	}

	public void update(List<NewsModel> uplist){
		this.data = uplist;
		notifyDataSetChanged();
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

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder;
		// getItem returns the raw list element, so this cast matches as long as the list holds
		// NewsModel items.
		NewsModel titem = (NewsModel) getItem(pos);

		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.my_news_item, null);
			holder = new ViewHolder();
			holder.time = (TextView) view.findViewById(R.id.notification_time);// 时间
			holder.content = (TextView) view.findViewById(R.id.notification_content);// 内容
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.content.setText(titem.getContent());
		// The date layout is the same as in the bill rows: the 13 characters from index 6 are read
		// as epoch milliseconds and formatted down to seconds, so a short or non-numeric date
		// throws while binding.
		holder.time.setText(DateUtil.ms2Date(Long.parseLong(  titem.getCreateDate().subSequence(6,19).toString()),"yyyy.MM.dd HH:mm:ss"));

		return view;
	}

	private static class ViewHolder {
		TextView time;
		TextView content;

	}

}
