/*
 * Lists CommonInfoModel entries by activity name in one of two modes chosen by mType. Type 1 shows
 * a delete button whose tap hands the row's model to the OnDeleteClickListener, if one is set. Any
 * other type shows a checkbox whose state mirrors the model's isChoose value. update swaps in a
 * new list and redraws.
 */
package com.vellatix.hyitong.easy.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.CommonInfoModel;

import java.util.List;

public class SelectClassfiyAdapter extends BaseAdapter {
	public Context mContext;
	public List<CommonInfoModel> data;
	public int mType;

	public SelectClassfiyAdapter(Context context, List<CommonInfoModel> data, int type) {
		this.mContext = context;
		this.data = data;
		this.mType = type;
	}

	public void update(List<CommonInfoModel> uplist) {
		data = uplist;
		notifyDataSetChanged();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		TextView TxtName;
		ImageView delBtn;
		LinearLayout LL_add_Btn;
		CheckBox Add_Btn;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// The model is read first so the delete listener below can capture it as a final value.
		final CommonInfoModel info = (CommonInfoModel) this.getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.has_addpro_activity, null);
			vh = new ViewHolder();
			vh.TxtName = (TextView) convertView.findViewById(R.id.item_TxtName);
			vh.delBtn = (ImageView) convertView.findViewById(R.id.del_btn);
			vh.LL_add_Btn = (LinearLayout) convertView.findViewById(R.id.ll_add_btn);
			vh.Add_Btn = (CheckBox) convertView.findViewById(R.id.add_btn);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Only the control for the current mode is made visible here; the other keeps whatever
		// visibility the layout or a recycled view gives it.
		if (1 == mType) {
			vh.delBtn.setVisibility(View.VISIBLE);
			// A new listener is set on each bind so the tap reports this row's model rather than
			// the model a recycled view was first built for.
			vh.delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnClickListener != null) {
						mOnClickListener.deleteClick(info);
					}
				}
			});
		}else {
			vh.LL_add_Btn.setVisibility(View.VISIBLE);
			// An isChoose of "0" checks the box; any other value, including null, leaves it
			// unchecked.
			if("0".equals(info.getIsChoose())) {
				vh.Add_Btn.setChecked(true);
			}else {
				vh.Add_Btn.setChecked(false);
			}
		}

		vh.TxtName.setText(info.getActivityName());
		return convertView;
	}

	public interface OnDeleteClickListener {
		void deleteClick(CommonInfoModel acInfo);
	}

	/**
	 * Null until setDeleteClickListener is called; delete taps do nothing while it is null.
	 */
	public OnDeleteClickListener mOnClickListener;

	public void setDeleteClickListener(OnDeleteClickListener onItemClickListener) {
		mOnClickListener = onItemClickListener;
	}
}
