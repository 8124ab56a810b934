/*
 * Shows LeaeMessageModel entries as rows with the comment text and its creation date formatted to
 * year, month and day. Row views are cached in a ViewHoler tag. The date comes from a string field
 * cut down to its numeric part and passed to DateUtil.ms2Date. The text colour depends on the
 * message type.
 */
package com.vellatix.hyitong.easy.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.LeaeMessageModel;
import com.vellatix.hyitong.easy.utils.DateUtil;

import java.util.List;

/**
 * 
 * @类描述：订单留言板适配器
 */
public class LeavingThreeMsgAdapter extends BaseAdapter{
	
	private Context mcontext;
	private List<LeaeMessageModel> data;
	
	public LeavingThreeMsgAdapter(Context mcontext, List<LeaeMessageModel> data) {
		this.mcontext = mcontext;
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

	
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LeaeMessageModel item = (LeaeMessageModel) getItem(position);
		ViewHoler holer=null;
		if(null==convertView){
			convertView=LayoutInflater.from(mcontext).inflate(R.layout.leaveing_3msg_item, null);
			holer=new ViewHoler();
			holer.mTxtcontent=(TextView) convertView.findViewById(R.id.txt_content);
			holer.mTxtdate=(TextView) convertView.findViewById(R.id.txt_date);
			convertView.setTag(holer);
		}else{
			holer=(ViewHoler) convertView.getTag();
		}
		
		holer.mTxtcontent.setText(item.getComment());
		
		// Drops the first 6 and last 7 characters and parses the rest as milliseconds. For a
		// 26-character string this keeps indices 6 to 18, which is thirteen digits. A shorter or
		// non-numeric string makes substring or parseLong throw.
		long day =Long.parseLong((item.getCreateDate()).substring(6,item.getCreateDate().length()-7));
		String times=DateUtil.ms2Date(day, "yyyy年MM月dd日");
		holer.mTxtdate.setText(times);
		// Both views are recoloured in each branch, so a recycled row never keeps the previous
		// message's colour.
		if(2==item.getType()){
			holer.mTxtcontent.setTextColor(-6052957);
			holer.mTxtdate.setTextColor(-6052957);
		}else{
			holer.mTxtcontent.setTextColor(-339643);
			holer.mTxtdate.setTextColor(-339643);
		}
		
		return convertView;
	}
	public class ViewHoler{
		TextView mTxtcontent;//留言板内容
		TextView mTxtdate;//留言板外显时间
		public View mLine;
		
	}

}
