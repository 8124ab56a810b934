/*
 * Shows specification template names in a grid. When flag is true there is one cell per
 * SpecListItemModel plus a trailing "+" cell; when false the count is fixed at 7. A cell is
 * highlighted if its index equals flagGV, or, when editFlag is set, if its template ID equals
 * specTemplateID. update and setflagGV replace this state and redraw the grid. Taps report only
 * the cell position to the registered listener, so the caller decides what the "+" cell does.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.SpecListItemModel;

import java.util.List;

/***
 * adapter 说明: 规格模板
 *
 */
public class GuiGeAdapter extends BaseAdapter {
	public Context mContext;
	public boolean flag;
    public List<SpecListItemModel> data;
	/**
	 * Index of the highlighted cell, compared against each position in getView.
	 */
	private int flagGV;
	/**
	 * Compared with each item's template ID, but only when editFlag is true.
	 */
	private String specTemplateID = "0";
	private boolean editFlag;
	public GuiGeAdapter(Context context, List<SpecListItemModel> data, boolean flage, int FlagGV,String specTemplateID,boolean editFlag) {
		this.mContext = context;
		this.data = data;
		this.flag = flage;
		this.flagGV = FlagGV;
		this.specTemplateID = specTemplateID;
		this.editFlag = editFlag;
	}

	public void update(List<SpecListItemModel> data, boolean flage) {
		this.data = data;
		this.flag = flage;
		notifyDataSetChanged();
	}

	public void setflagGV(int flagGV,String specTemplateID){
		this.flagGV = flagGV;
		this.specTemplateID = specTemplateID;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Example: with 3 templates and flag true the count is 4; positions 0 to 2 show names and
		// position 3 is the "+" cell.
		if (flag) {
			return data.size()+1;
		} else {
			return 7;
		}
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(R.layout.list_gridview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.TxtTitle = (TextView) convertView.findViewById(R.id.item_textview_Txt);
			// Records the layout's text size in pixels once, so a recycled cell that last showed
			// the enlarged "+" can be restored to its normal size.
			viewHolder.textSize = viewHolder.TxtTitle.getTextSize();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Position data.size() exists only when flag adds the extra slot, so this branch draws the
		// "+" cell.
		if (position == this.data.size()) {
			viewHolder.TxtTitle.setText("+");
			viewHolder.TxtTitle.setTextSize(24);
			viewHolder.TxtTitle.setBackgroundColor(0xFFFAFAFA);
			viewHolder.TxtTitle.setTextColor(mContext.getResources().getColor(R.color.fad145));
		} else {
			// getTextSize returns pixels, so the restore uses COMPLEX_UNIT_PX, while
			// setTextSize(24) above uses the default scaled-pixel unit.
			viewHolder.TxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.textSize);
			if (position == flagGV) {
				viewHolder.TxtTitle.setBackgroundColor(mContext.getResources().getColor(R.color.fad145));
				viewHolder.TxtTitle.setTextColor(0xFFFFFFFF);
			} else {
				viewHolder.TxtTitle.setBackgroundColor(0xFFFAFAFA);
				viewHolder.TxtTitle.setTextColor(0xFF717171);
			}
			viewHolder.TxtTitle.setText(this.data.get(position).getSpecTemplateName());
			// This match is applied after the flagGV colours, so in edit mode it can highlight a
			// second cell besides the one at flagGV.
			if (editFlag && specTemplateID.equals(data.get(position).getSpecTemplateID())) {
				viewHolder.TxtTitle.setBackgroundColor(mContext.getResources().getColor(R.color.fad145));
				viewHolder.TxtTitle.setTextColor(0xFFFFFFFF);
			}
		}
		// Call setOnItemClickListener before the grid is drawn; cells bound while the listener is
		// null get no click handler from this call.
		if(mOnItemClickListener!=null){
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickListener.onClick(position);
				}
			});
		}
		return convertView;
	}

	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onClick(int position);
	}

	private static class ViewHolder {
		TextView TxtTitle;
		float textSize;
	}
}
