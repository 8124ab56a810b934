package com.vellatix.hyitong.easy.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.LogisticsModel;
import com.vellatix.hyitong.easy.utils.DateUtil;

import java.util.List;

/**
 * 
 * @类描述：物流追踪适配器
 */
public class LookLogisticsAdapter extends RecyclerView.Adapter<LookLogisticsAdapter.MyViewHolder> {
	private List<LogisticsModel> data;
	private Context context;
	
	/**
	 * 构造方法
	 * @param data
	 * @param context
	 */
	public LookLogisticsAdapter(List<LogisticsModel> data,Context context) {
		this.data=data;
		this.context=context;
	}
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent with attachToRoot false, so the item's layout params apply
		// and RecyclerView attaches the view itself.
		MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.look_logistics_item, parent,false));
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		LogisticsModel info=data.get(position);
		// The first row gets the highlighted track icon and a recoloured top line. The last row
		// gets a recoloured bottom line, and a single row gets both. Other rows get the layout's
		// gray icon and line colour back, as a recycled holder may still carry them.
		if(position==0){
			/**
			 * 第一条数据标签
			 */
			holder.Line01.setBackgroundColor(context.getResources().getColor(R.color.item_unpress_bkg));
			holder.img.setImageResource(R.drawable.yellow_track);
		}else{
			holder.Line01.setBackgroundColor(context.getResources().getColor(R.color.orders_line));
			holder.img.setImageResource(R.drawable.gray_track);
		}
		if(position==data.size()-1){
			/**
			 * 最后一条数据标签
			 */
			holder.Line02.setBackgroundColor(context.getResources().getColor(R.color.item_unpress_bkg));
		}else{
			holder.Line02.setBackgroundColor(context.getResources().getColor(R.color.orders_line));
		}
		setTextContext(holder.TxtDesc, info.getStatusDesc());
		// Reads the 13 characters at index 6 to 18 of the track date as epoch milliseconds.
		// Shorter or non-numeric values throw.
		setTextContext(holder.TxtTime,DateUtil.ms2Date(Long.parseLong((info.getTrackDate()).substring(6,19)),"yyyy/MM/dd HH:mm:ss"));
	}

	@Override
	public int getItemCount() {
		return data.size();
	}
	
	
	/**
	 * 设置界面值
	 * @param t
	 * @param content
	 */
	public void setTextContext(TextView t, String content) {
		// Null or empty content clears the view's text.
		if(!TextUtils.isEmpty(content)){
			t.setText(content);
		}else{
			t.setText("");
		}
	}
	
	/**
	 * 物流条目的控件
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder{
		TextView TxtDesc;
		TextView TxtTime;
		ImageView img;
		TextView Line01;
		TextView Line02;
		public MyViewHolder(View itemView) {
			super(itemView);
			TxtDesc=(TextView) itemView.findViewById(R.id.track_Desc);
			TxtTime=(TextView) itemView.findViewById(R.id.track_Time);
			img=(ImageView) itemView.findViewById(R.id.track_img);
			Line01=(TextView) itemView.findViewById(R.id.track_line01);
			Line02=(TextView) itemView.findViewById(R.id.track_line02);
		}
	}
	

}
