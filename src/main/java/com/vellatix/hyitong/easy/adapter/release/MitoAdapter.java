/*
 * Lists SelectMitoInfoModel photos. Each row has an image loaded through Glide, praise and
 * favorite icons that show the model's ifPraise and ifFavorite flags, and a search button. Every
 * tap goes to the OnItemClickListener: the image passes the photo ID, praise and favorite pass the
 * item and its position, and search passes the item. The adapter never changes the flags itself,
 * so after the listener changes a model the caller must call update or notifyDataSetChanged to
 * redraw the icons.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.SelectMitoInfoModel;
import com.vellatix.hyitong.easy.utils.Consts;

import java.util.List;

public class MitoAdapter extends BaseAdapter {
	public Context mContext;
	public List<SelectMitoInfoModel> data;

	public MitoAdapter(Context context, List<SelectMitoInfoModel> data) {
		mContext = context;
		this.data = data;
	}

	public void update(List<SelectMitoInfoModel> uplist) {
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
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SelectMitoInfoModel titem = (SelectMitoInfoModel) getItem(position);
		ViewHolder amiv;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.search_mymito_item, null);
			amiv = new ViewHolder();
			amiv.mImg = (ImageView) convertView.findViewById(R.id.item_image);
			amiv.mDianzan = (ImageView) convertView.findViewById(R.id.btn_dianzan);
			amiv.mShoucang = (ImageView) convertView.findViewById(R.id.btn_shoucang);
			amiv.mSearch = (ImageView) convertView.findViewById(R.id.btn_search);
			convertView.setTag(amiv);
		} else {
			amiv = (ViewHolder) convertView.getTag();
		}
		// The URL is Consts.getIMG_URL(context) followed by the item's relative detailsPicUrls
		// path. The image is decoded at 200x200, centre-cropped, with the default drawable shown
		// until it loads.
		Glide.with(mContext)
				.load(Consts.getIMG_URL(mContext) + titem.getDetailsPicUrls())
				.override(200,200)
				.placeholder(R.drawable.moren)
				.centerCrop()
				.into(amiv.mImg);
		// Both flags set an icon in each branch, so a recycled row cannot keep another photo's
		// praise or favorite state.
		if (titem.isIfPraise()) {
			amiv.mDianzan.setImageResource(R.drawable.dianzan);
		} else {
			amiv.mDianzan.setImageResource(R.drawable.nodianzan);
		}
		if (titem.isIfFavorite()) {
			amiv.mShoucang.setImageResource(R.drawable.shoucang);
		} else {
			amiv.mShoucang.setImageResource(R.drawable.noshoucang);
		}
		// Handlers are rebound on every call so they capture this row's item and position. They
		// call onItemClickListener without a null check, so it must be set before the user can
		// tap.
		amiv.mImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				onItemClickListener.gotoMitoInfo(titem.getPhotoID());
			}
		});
		amiv.mDianzan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				onItemClickListener.savePhotoPraise(titem, position);
			}
		});
		amiv.mShoucang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.savePhotoFavorite(titem, position);
			}
		});
		amiv.mSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.searchItem(titem);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		public ImageView mImg;
		public ImageView mDianzan;
		public ImageView mShoucang;
		public ImageView mSearch;
	}

	/**
	 * Must be set through setOnItemClickListener before any row can be tapped.
	 */
	public OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener =onItemClickListener;
	}

	/**
	 * The Index argument is the adapter position of the tapped row, which lets the caller find
	 * that row's model and refresh it after a praise or favorite request.
	 */
	public interface OnItemClickListener {
		public void savePhotoPraise(SelectMitoInfoModel item,int Index);

		public void savePhotoFavorite(SelectMitoInfoModel item,int Index);

		public void searchItem(SelectMitoInfoModel item);

		public void gotoMitoInfo(String photoId);
	}
}
