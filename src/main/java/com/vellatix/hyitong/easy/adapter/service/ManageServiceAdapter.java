/*
 * Drives a ListView of ServiceModel entries, each row showing a cover picture, title, creation
 * date, view and praise counts, and a set of action buttons. The int type chosen at construction
 * picks the visible button group: 1 shows ll_on, and any other value shows ll_colse. getView
 * reuses rows through the Viewholder tag and wires every button again on each bind. Edit,
 * republish, close, delete and share go to the OnItemClickListener. The two buy-link buttons start
 * BuildBuyLinksActivity or RecommendActivity directly from the adapter's Context. The listener
 * comes from the constructor and can be replaced with setOnItemClickListener.
 */
package com.vellatix.hyitong.easy.adapter.service;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.search.RecommendActivity;
import com.vellatix.hyitong.easy.activity.service.BuildBuyLinksActivity;
import com.vellatix.hyitong.easy.model.ServiceModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @类名：ManageServiceAdapter
 * @功能：服务类
 */
public class ManageServiceAdapter extends BaseAdapter {

	private Context mContext;
	private List<ServiceModel> list;
	private OnItemClickListener mOnItemClickListener;
	private int mType;

	public ManageServiceAdapter(Context mContext, List<ServiceModel> list, int type, OnItemClickListener onItemClickListener) {
		this.mContext = mContext;
		this.list = list;
		mType = type;
		mOnItemClickListener = onItemClickListener;
	}

	public void update(List<ServiceModel> uplist) {
		list = uplist;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty, so update(null) shows no rows.
		return list == null ? 0 : list.size();

	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final ServiceModel model = (ServiceModel) getItem(position);
		Viewholder vh;
		if (view == null) {
			vh = new Viewholder();
			view = LayoutInflater.from(mContext).inflate(R.layout.manage_service_item, arg2, false);
			vh.image = (ImageView) view.findViewById(R.id.item_image);
			vh.name = (TextView) view.findViewById(R.id.goods_name);
			vh.share = (ImageView) view.findViewById(R.id.item_share);
			vh.like = (TextView) view.findViewById(R.id.item_like);
			vh.read = (TextView) view.findViewById(R.id.item_reading);
			vh.date = (TextView) view.findViewById(R.id.item_date);
			vh.ll_on = (LinearLayout) view.findViewById(R.id.ll_on);
			vh.ll_colse = (LinearLayout) view.findViewById(R.id.ll_colse);
			vh.edit = (TextView) view.findViewById(R.id.tv_edit);
			vh.close = (TextView) view.findViewById(R.id.tv_close);
			vh.buylink = (TextView) view.findViewById(R.id.tv_buylink);
			vh.look_buylink = (TextView) view.findViewById(R.id.look_buylink);
			vh.republish = (TextView) view.findViewById(R.id.tv_republish);
			vh.delet = (TextView) view.findViewById(R.id.tv_delet);
			view.setTag(vh);
		} else {
			vh = (Viewholder) view.getTag();
		}
		// Both groups are set on every bind so that a recycled row never keeps the other group
		// visible.
		if (1 == mType) {
			vh.ll_on.setVisibility(View.VISIBLE);
			vh.ll_colse.setVisibility(View.GONE);
		} else {
			vh.ll_colse.setVisibility(View.VISIBLE);
			vh.ll_on.setVisibility(View.GONE);
		}
		// picUrls holds groups split by "|||", each a list split by "|". Only the first URL of the
		// first group is shown, so "a.jpg|b.jpg|||c.jpg" gives "a.jpg". When it is blank, the row
		// shows the default image.
		if (StringUtils.isNotBlank(model.getPicUrls())) {
			String[] strs = model.getPicUrls().split("\\|\\|\\|");
			String[] picUrl = strs[0].split("\\|");
			ImageUtil.showPhotoToImageView(mContext, 200, 200, vh.image, R.drawable.moren, Consts.getIMG_URL(mContext) + picUrl[0]);

		} else {
			vh.image.setImageResource(R.drawable.moren);
		}
		// Concatenating with "" turns a null into the text "null" and numbers into their decimal
		// form.
		vh.name.setText("" + model.getTitle());
		vh.date.setText("" + model.getCreateDate());
		vh.read.setText("" + model.getTotalViewNum());
		vh.like.setText("" + model.getTotalPraiseNum());

		vh.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.editNosites(model);
			}
		});
		//重新发布
		vh.republish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Editing and republishing both call editNosites with the same model, so the
				// listener cannot tell the two taps apart.
				mOnItemClickListener.editNosites(model);
			}

		});
		vh.buylink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// This path has no blank check. A null picUrls throws inside the try, the
					// exception is printed and nothing opens. For "a.jpg|b.jpg" the extra "pic" is
					// "a.jpg", with no base URL added.
					String picUrls = model.getPicUrls();
					String[] strs = picUrls.split("\\|\\|\\|");
					String[] picUrl = strs[0].split("\\|");
					Intent intent = new Intent();
					intent.putExtra("ID", model.getPostID());
					intent.putExtra("title", model.getTitle());
					intent.putExtra("pic", picUrl[0]);
					// Any exception from startActivity, such as one raised for a non-Activity
					// context without FLAG_ACTIVITY_NEW_TASK, is caught and printed.
					intent.setClass(mContext, BuildBuyLinksActivity.class);
					mContext.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		vh.look_buylink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent mIntent = new Intent(mContext, RecommendActivity.class);
					// RecommendActivity gets the type "post" together with this entry's post ID.
					mIntent.putExtra("type", "post");
					mIntent.putExtra("postID", model.getPostID());
					mContext.startActivity(mIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		vh.close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing passes the status "2" to updateClick, and deleting below passes "3". The
				// listener tells the two actions apart only by this string.
				mOnItemClickListener.updateClick(model, "2");
			}
		});
		vh.delet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.updateClick(model, "3");
			}
		});
		vh.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.shareClick(model);
			}
		});
		return view;
	}

	/**
	 * The click handlers read this field when tapped, so a new listener takes effect at once for
	 * every row, including rows already bound.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public class Viewholder {
		public ImageView image;
		public ImageView share;
		public TextView name;
		public TextView read;
		public TextView like;
		public TextView date;
		public LinearLayout ll_on;
		public LinearLayout ll_colse;
		public TextView edit;
		public TextView close;
		public TextView delet;
		public TextView buylink;
		public TextView look_buylink;
		public TextView republish;
	}

	/**
	 * Every callback receives the ServiceModel of the row whose button was tapped.
	 */
	public interface OnItemClickListener {
		void shareClick(ServiceModel model);

		void editNosites(ServiceModel model);

		void updateClick(ServiceModel model, String addGoods);
	}
}
