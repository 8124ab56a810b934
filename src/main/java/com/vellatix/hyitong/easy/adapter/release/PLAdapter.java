/*
 * Edits a list of specification variants (SpecificationsInfoModel). Each row shows the colour and
 * size in quotes, an editable stock count and price, and an optional picture with a delete button.
 * Both EditTexts carry the row position in their tag, refreshed on every bind. A MyTextWatcher
 * sends each text change to OnCheckClickListener.onClick with a type code (1 for count, 2 for
 * price) and both tags, so the caller can write the value into the right model. index and
 * indexprice remember which row's field was last touched, so focus returns to that field when the
 * list is redrawn.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.SpecificationsInfoModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.utils.PointLengthFilter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PLAdapter extends BaseAdapter {
	/**
	 * Position of the row whose count field was last touched; -1 means none.
	 */
	private Integer index = -1;
	/**
	 * Position of the row whose price field was last touched; -1 means none.
	 */
	private Integer indexprice = -1;
	public Context mContext;
	public List<SpecificationsInfoModel> date;

	public PLAdapter(Context context, List<SpecificationsInfoModel> date) {
		this.mContext = context;
		this.date = date;
	}

	public void update(List<SpecificationsInfoModel> date) {
		this.date = date;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return date.size();
	}

	@Override
	public Object getItem(int arg0) {
		return date.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final SpecificationsInfoModel amiv = (SpecificationsInfoModel) getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.specification_lv_item, null);
			viewHolder = new ViewHolder();
			viewHolder.TxtTitle = (TextView) convertView.findViewById(R.id.item_datecolor);
			viewHolder.txtTitleSize = (TextView) convertView.findViewById(R.id.item_datesize);
			viewHolder.TxtNum = (EditText) convertView.findViewById(R.id.item_num);
			// The tag is set here for a new view and set again in the else branch for a recycled
			// one. The watchers and touch listeners read the tag instead of capturing position,
			// because they are attached once and stay on the view across rebinds.
			viewHolder.TxtNum.setTag(position);
			viewHolder.TxtPrice = (EditText) convertView.findViewById(R.id.item_price);
			viewHolder.TxtPrice.setTag(position);
			viewHolder.mImg = (ImageView) convertView.findViewById(R.id.item_image);
			viewHolder.mImgDel = (ImageView) convertView.findViewById(R.id.item_delet);
			viewHolder.TxtNum.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The position is recorded only on ACTION_UP. Returning false lets the
					// EditText still handle the touch itself, placing the cursor and taking focus.
					if (event.getAction() == MotionEvent.ACTION_UP) {
						index = (Integer) v.getTag();
					}
					return false;
				}
			});
			viewHolder.TxtPrice.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						indexprice = (Integer) v.getTag();
					}
					return false;
				}
			});
			// The watchers are added only when the view is inflated; adding them on every bind
			// would stack duplicates on recycled views.
			viewHolder.TxtNum.addTextChangedListener(new MyTextWatcher(viewHolder, 1));
			viewHolder.TxtPrice.addTextChangedListener(new MyTextWatcher(viewHolder, 2));
			InputFilter[] len2 = new InputFilter[] { new PointLengthFilter("1000000000", 2) };
			// 设置保留小数位
			viewHolder.TxtPrice.setFilters(len2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.TxtNum.setTag(position);
			viewHolder.TxtPrice.setTag(position);
		}
		CommonUtil.checkMoneyToDouble(viewHolder.TxtPrice);
		if (onItemCheckClickListener != null) {
			viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Log.d("mrs", "--------------position-------------" + position);
					onItemCheckClickListener.addImgSpec(position);// 回调
				}
			});
		}
		if (onItemCheckClickListener != null) {
			viewHolder.mImgDel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					onItemCheckClickListener.delImg(position);// 回调
				}
			});
		}
		if (StringUtils.isNotBlank(amiv.getPicUrl())) {
			viewHolder.mImgDel.setVisibility(View.VISIBLE);
			// When picUrl contains a comma, its second comma-separated part goes to
			// ImageUtil.setPic; for example "a,b" passes "b". Otherwise the value is treated as a
			// path relative to the image base URL.
			if (amiv.getPicUrl().indexOf(",") != -1) {
				String[] str = (amiv.getPicUrl().split(","));
				ImageUtil.setPic(viewHolder.mImg, str[1]);
			} else {
				ImageUtil.showPhotoToImageView(mContext, 120, 120, viewHolder.mImg, R.drawable.moren,
						Consts.getIMG_URL(mContext) + amiv.getPicUrl());
			}
		} else {
			// With no picture, the row shows the add-image drawable and hides the delete button.
			viewHolder.mImg.setImageResource(R.drawable.abv);
			viewHolder.mImgDel.setVisibility(View.GONE);
		}
		viewHolder.TxtTitle.setText("“" + amiv.getColorName() + "”");
		viewHolder.txtTitleSize.setText("“" + amiv.getFreeSize() + "”");
		// A blank count, or one whose value is zero or less, shows an empty field; for example "0"
		// shows "". Text that is not numeric makes Float.valueOf throw NumberFormatException.
		// Because the watcher is attached, each setText here also reports to onClick during
		// binding.
		if (amiv.getInventoriesNum() != null && StringUtils.isNotBlank(amiv.getInventoriesNum())) {
			if (Float.valueOf(amiv.getInventoriesNum()) > 0) {
				viewHolder.TxtNum.setText(amiv.getInventoriesNum());
			} else {
				viewHolder.TxtNum.setText("");
			}
		} else {
			viewHolder.TxtNum.setText("");
		}
		if (amiv.getPrice() != null && StringUtils.isNotBlank(amiv.getPrice())) {
			if (Float.valueOf(amiv.getPrice()) > 0) {
				// replace removes every ".00", so "12.00" shows as "12" while "12.50" stays
				// unchanged.
				viewHolder.TxtPrice.setText(amiv.getPrice().replace(".00", ""));
			} else {
				viewHolder.TxtPrice.setText("");
			}
		} else {
			viewHolder.TxtPrice.setText("");
		}
		// Focus is cleared first so that a recycled EditText does not keep focus for a different
		// row. Example: after the price of row 2 was touched, indexprice is 2, and after a redraw
		// only row 2's price field asks for focus again.
		viewHolder.TxtPrice.clearFocus();
		if (indexprice != -1 && indexprice == position) {
			viewHolder.TxtPrice.requestFocus();
		}
		viewHolder.TxtNum.clearFocus();
		if (index != -1 && index == position) {
			viewHolder.TxtNum.requestFocus();
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView TxtTitle;
		TextView txtTitleSize;
		EditText TxtNum;
		EditText TxtPrice;
		ImageView mImg;
		ImageView mImgDel;
	}

	private OnCheckClickListener onItemCheckClickListener;

	public void setOnCheckClickListener(OnCheckClickListener onItemClickListener) {
		this.onItemCheckClickListener = onItemClickListener;
	}

	public interface OnCheckClickListener {
		void onClick(Editable s, int num, Object objectNum, Object objectPrice);

		void addImgSpec(Object position);

		void delImg(Object position);
	}

	/**
	 * Passes edits to OnCheckClickListener. One watcher is created per EditText, holding that
	 * row's ViewHolder and a type code (1 for count, 2 for price).
	 */
	class MyTextWatcher implements TextWatcher {

		private ViewHolder mHolder;
		private int mType = 0;

		public MyTextWatcher(ViewHolder holder, int type) {
			mHolder = holder;
			mType = type;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// 别删除，内部会根据holder的值返回对应的控件
			if (onItemCheckClickListener != null) {
				// Both tags are always sent, whichever field changed; the receiver uses the type
				// code to choose which one gives the row.
				onItemCheckClickListener.onClick(s, mType, mHolder.TxtNum.getTag(), mHolder.TxtPrice.getTag());
			}
		}
	}
}
