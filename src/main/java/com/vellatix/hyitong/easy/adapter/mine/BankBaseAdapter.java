/*
 * Shows BankInfoModel entries, one row per bank with its name. A ViewHolder kept in each row's tag
 * lets recycled rows skip findViewById. The context and data fields are public, so other code can
 * read or replace the list directly; a replaced list appears once the list is redrawn.
 */
package com.vellatix.hyitong.easy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.BankInfoModel;

import java.util.List;

/**
 * 银行列表适配器: one row per bank, showing its name.
 */
public class BankBaseAdapter extends BaseAdapter {
	public Context mContext;
	public List<BankInfoModel> data;

	public BankBaseAdapter(Context context, List<BankInfoModel> data) {
		this.mContext = context;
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

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder holder;
		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.bank_item, null);
			holder = new ViewHolder();
			holder.TxtName = (TextView) v.findViewById(R.id.bank_name);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Reads the bank at this position from the current data field on every call, so a replaced
		// list is used from the next bind onward.
		holder.TxtName.setText(data.get(position).getBankName());
		return v;
	}

	private static class ViewHolder {
		TextView TxtName;
	}
}
