/*
 * Backs a checkable product list in a ListView. Each row shows a picture, title, sales count,
 * price and a supplier or own-shop label, with a checkbox that mirrors the model's selection flag.
 * getView reuses rows through the Viewholder kept as the view's tag. Tapping the checkbox area
 * flips the model's flag and the box, and adds the product ID to or removes it from the list given
 * to setProIDs. That list collects the chosen IDs and must be set before any tap.
 */
package com.vellatix.hyitong.easy.adapter.service;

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
import com.vellatix.hyitong.easy.model.GoodsModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.text.NumberFormat;
import java.util.List;

/**
 * @类名：AddManageGoodsAdapter
 * @功能： 添加商品榜单
 */
public class AddManageGoodsAdapter extends BaseAdapter {

	private Context mContext;
	private List<GoodsModel> date;
	private List<String> proIDs;

	public AddManageGoodsAdapter(Context mContext, List<GoodsModel> list) {
		this.mContext = mContext;
		date = list;
	}

	public void update(List<GoodsModel> uplist) {
		date = uplist;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty, so update(null) shows no rows.
		return date == null ? 0 : date.size();

	}

	public Object getItem(int arg0) {
		return date.get(arg0);
	}

	public long getItemId(int arg0) {
		// The row's position doubles as its id.
		return arg0;
	}

	public void setProIDs(List<String> proIDs) {
		this.proIDs = proIDs;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup arg2) {
		final GoodsModel model = (GoodsModel) getItem(position);
		final Viewholder vh;
		if (view == null) {
			vh = new Viewholder();
			view = LayoutInflater.from(mContext).inflate(R.layout.add_goods_item, arg2, false);
			vh.image = (ImageView) view.findViewById(R.id.item_image);
			vh.choose_img = (CheckBox) view.findViewById(R.id.item_choose_img);
			vh.ll_choose = (LinearLayout) view.findViewById(R.id.ll_checkbox);
			vh.name = (TextView) view.findViewById(R.id.item__name);
			vh.salesvolume = (TextView) view.findViewById(R.id.item_salesvolume);
			vh.price = (TextView) view.findViewById(R.id.item_price);
			vh.IsSelf = (TextView) view.findViewById(R.id.item_IsSelf);
			view.setTag(vh);
		} else {
			vh = (Viewholder) view.getTag();
		}
		if(model.isIfDistributorProduct()) {
			vh.IsSelf.setText("供货方");
		}else {
			vh.IsSelf.setText("自营");
		}

		ImageUtil.showPhotoToImageView(mContext, 200, 200, vh.image, R.drawable.moren, Consts.getIMG_URL(mContext) + model.getPicture());
		// The checkbox is set from the model on every bind because a reused row may still show the
		// previous product's state.
		vh.choose_img.setChecked(model.getIfSelect());
		vh.name.setText("" + model.getShowTitle());
		vh.salesvolume.setText("销量：" + model.getSaledNum());

		vh.ll_choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(vh.choose_img.isChecked()) {
					model.setIfSelect(false);
					vh.choose_img.setChecked(false);
					// remove(Object) matches the ID by equals and takes out only its first
					// occurrence.
					proIDs.remove(model.getProductID());
				}else {
					model.setIfSelect(true);
					vh.choose_img.setChecked(true);
					proIDs.add(model.getProductID());
				}
				// Refreshing redraws every visible row from the models, which keeps every checkbox
				// in step with its flag.
				notifyDataSetChanged();

			}
		});
		try {
			// With grouping off, a price of 12345.5 prints as ￥12345.5 rather than ￥12,345.5 in an
			// English locale. Any formatting exception is only printed, and the price view keeps
			// its earlier text.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setGroupingUsed(false);
			vh.price.setText("￥" + nf.format(model.getProductPrice()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	public class Viewholder {
		public ImageView image;
		public CheckBox choose_img;
		public LinearLayout ll_choose;
		public TextView name;
		public TextView salesvolume;
		public TextView price;
		public TextView IsSelf;
	}
}
