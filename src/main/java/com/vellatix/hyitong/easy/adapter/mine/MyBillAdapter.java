/*
 * Shows payment records from a BillModel list, one recycled row each with record name, creation
 * date and a signed amount; update swaps in a new list and redraws.
 */
package com.vellatix.hyitong.easy.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.BillModel;
import com.vellatix.hyitong.easy.utils.DateUtil;

import java.util.List;

public class MyBillAdapter extends BaseAdapter {
	public Context mContext;
	public List<BillModel> data;
	public MyBillAdapter(Context context, List<BillModel> data) {
		this.mContext = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public void update(List<BillModel> uplist) {
		this.data = uplist;
		notifyDataSetChanged();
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
		BillModel titem = (BillModel) getItem(position);

		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.my_bill_item, null);
			holder = new ViewHolder();
			holder.TxtCode = (TextView) v.findViewById(R.id.record_code);//段号
			holder.TxtTime = (TextView) v.findViewById(R.id.record_time);// 时间
			holder.TxtPay = (TextView) v.findViewById(R.id.record_pay);//金额
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// The 13 characters from index 6 to 18 of the creation date are parsed as epoch
		// milliseconds and shown as a year-month-day date. A shorter string throws
		// StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
		holder.TxtTime.setText(DateUtil.ms2Date(Long.parseLong(titem.getCreateDate().substring(6, 19)),"yyyy年MM月dd日"));

		holder.TxtCode.setText(titem.getPayRecordName());
		// Pay type "1" shows the amount with a minus sign; any other value, null included, gets a
		// plus.
		if("1".equals(titem.getPayType())){
			holder.TxtPay.setText("-"+titem.getPayMoney());
		}else {
			holder.TxtPay.setText("+"+titem.getPayMoney());
		}

		return v;
	}

	private static class ViewHolder {
		TextView TxtTime;
		TextView TxtCode;
		TextView TxtPay;
	}

}
