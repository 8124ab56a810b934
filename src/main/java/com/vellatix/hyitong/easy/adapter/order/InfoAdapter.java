/*
 * Backs a list of GetDictModel entries with one row per entry. Each row shows the entry's name, a
 * check mark on the entry whose code equals the code given to setCode, and a divider on every row
 * except the first. Rows are inflated once and their child views are cached in a ViewHolder tag
 * for reuse. update swaps in a whole new list and redraws.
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
import com.vellatix.hyitong.easy.model.GetDictModel;

import java.util.List;

/**
 * 
 * @类描述：  快递公司列表适配器
 */
public class InfoAdapter extends BaseAdapter {
	Context mContext;
	List<GetDictModel> data;
	/**
	 * Code of the checked entry. getView calls equals on it, so setCode must be given a non-null
	 * value before any row is drawn.
	 */
	private String code;
	/**
	 *构造方法
	 */
	public InfoAdapter(Context mContext, List<GetDictModel> data) {
		this.mContext = mContext;
		this.data = data;
	}
	/**
	 * 更新列表
	 */
	public void update(List<GetDictModel> uplist) {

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
	/**
	 * 
	 * 设置选中的快递公司代码
	 * @param code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public View getView(int positon, View view, ViewGroup viewGroup) {
		GetDictModel titem = (GetDictModel) getItem(positon);
		ViewHolder vh;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.express_company_item, null);
			
			vh = new ViewHolder();
			vh.Txt=(TextView) view.findViewById(R.id.tv_cName);
			vh.img=(ImageView) view.findViewById(R.id.check_img);
			vh.line=view.findViewById(R.id.view_line);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// The divider is set in both branches because a recycled row may come from position 0 and
		// would otherwise keep it hidden.
		if(positon==0){
			vh.line.setVisibility(View.GONE);
		}else{
			vh.line.setVisibility(View.VISIBLE);
		}
		vh.Txt.setText(titem.getDictName());
		if(code.equals((titem.getDictCode()))){
			vh.img.setVisibility(View.VISIBLE);
		}else{
			vh.img.setVisibility(View.GONE);
		}
		
		
		return view;
	}
	private static class ViewHolder{
		TextView Txt;
		View line;
		ImageView img;
	}

}
