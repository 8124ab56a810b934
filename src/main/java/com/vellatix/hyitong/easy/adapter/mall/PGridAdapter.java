/*
 * Feeds a drag-sortable grid of banner images, capped at mSize entries, and appends one extra add
 * tile while fewer than mSize images exist. The constructor and update both pass the grid view a
 * footer count of 1 or 0 to match that tile. getCount, getView and the click handlers all treat
 * position == date.size() as the add tile. Taps go to OnItemClickListener: the image asks to add
 * or replace a picture, the row asks to choose a link, and the delete badge asks to remove the
 * entry. Drag moves reorder the backing list in place through onDataModelMove.
 */
package com.vellatix.hyitong.easy.adapter.mall;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.DragAdapter;
import com.vellatix.hyitong.easy.model.HomeBannerUrlModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;
import com.vellatix.hyitong.easy.view.DragSortGridView;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PGridAdapter extends DragAdapter {

	private  LayoutInflater inflater;
	private Context mContext;
	private List<HomeBannerUrlModel> date;
	private boolean mShowFlag = false;
	public OnItemClickListener OnClickListener;
	private int mSize;
	private DragSortGridView mView;

	public PGridAdapter(Context context, List<HomeBannerUrlModel> date, int size,DragSortGridView mView) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.date = date;
		this.mSize=size;
		this.mView=mView;
		// With mSize 5 and three images the grid view gets 1, matching the add tile that getCount
		// appends; at five or more images it gets 0.
		if(date.size()<mSize) {
			mView.setFootNoPositionChangeItemCount(1);
		}else {
			mView.setFootNoPositionChangeItemCount(0);
		}
	}


	/**
	 * 更新
	 * 
	 * @param list
	 */
	public void update(List<HomeBannerUrlModel> list) {
		// The given list is stored, so the footer count, getCount and getView all follow it.
		this.date = list;
		if(list.size()<mSize) {
			mView.setFootNoPositionChangeItemCount(1);
		}else {
			mView.setFootNoPositionChangeItemCount(0);
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		// Example: mSize 5 and 3 images gives 4 positions, 0 to 2 for images and 3 for the add
		// tile; 5 or more images gives exactly date.size() and no add tile.
		return (date.size() >= mSize) ? date.size() : date.size() + 1;
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int id) {
		return 0;
	}

	public void showDelete(boolean showflag) {
		mShowFlag = showflag;
	}

	public class ViewHolder {
		public View dottedline;
		public ImageView image;
		public ImageView turnright;
		public TextView mtv;
		public TextView text;
		public TextView deletImg;
	}
	/**
	 * item View 的视图
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_banner_itme, arg2, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.deletImg = (TextView) convertView.findViewById(R.id.item_delet);
			holder.mtv = (TextView) convertView.findViewById(R.id.item_tv);
			holder.dottedline = convertView.findViewById(R.id.dottedline);
			holder.turnright = (ImageView) convertView.findViewById(R.id.turnright);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Position equal to date.size() is the add tile, so it shows the abv drawable and hides
		// the delete badge, dashed line, arrow and label, none of which apply without an entry.
		if (position == date.size()) {
			if (position == mSize) {
				holder.image.setVisibility(View.GONE);
			}

			holder.image.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.abv));
			holder.deletImg.setVisibility(View.GONE);
			holder.dottedline.setVisibility(View.GONE);
			holder.turnright.setVisibility(View.GONE);
			holder.mtv.setVisibility(View.GONE);
		}
		else {
			String url=date.get(position).getLocalUrl();
			if (mShowFlag) {
				holder.deletImg.setVisibility(View.VISIBLE);
			} else {
				holder.deletImg.setVisibility(View.GONE);
			}

			holder.turnright.setVisibility(View.VISIBLE);
			holder.dottedline.setVisibility(View.VISIBLE);
			holder.mtv.setVisibility(View.VISIBLE);
			// A local URL containing the server image base is loaded as a remote address; any
			// other value is taken as a file path on the device. Both requests ask for 200 by 200
			// with moren as the placeholder.
			if(url.indexOf(Consts.getIMG_URL(mContext))!=-1) {
				ImageUtil.showPhotoToImageView(mContext,200,200,holder.image, R.drawable.moren,url);
			}else {
				ImageUtil.showPhotoToImageView(mContext,200,200,holder.image, R.drawable.moren,new File(url));
			}

			// The label marks an entry as edited only when its link type has its matching target:
			// type 1 needs a non-blank activity ID, type 2 a non-blank link URL. Anything else
			// clears the text so a recycled view shows no stale label.
			if(1==date.get(position).getLinkType() && StringUtils.isNotBlank(date.get(position).getActivityID())) {
				holder.mtv.setText("已编辑(链接到分类)");
			}else if(2== date.get(position).getLinkType() && StringUtils.isNotBlank(date.get(position).getLinkUrl())){
				holder.mtv.setText("已编辑(链接到外部链接)");
			}else {
				holder.mtv.setText("");
			}
		}
		// Listeners are set again on every bind because each captures this call's position; a
		// recycled view would otherwise report the position it was first bound to.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					try {
						// The flag is "add" for the add tile and "set" for an existing image, with
						// mSize passed along; any exception from the listener, including one never
						// set, is caught and printed.
						String flag="set";
						if (position == date.size()) {
							flag="add";
						}
						OnClickListener.addImg(position,flag,mSize);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					try {
						// The add tile ignores row taps; other rows send their link URL, with null
						// turned into an empty string.
						if (position != date.size()) {
							String content=date.get(position).getLinkUrl();
							if(content==null) content="";
							OnClickListener.selectLink(position, content,mSize);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		});

		holder.deletImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnClickListener.deleteImg(position,mSize);
			}
		});
		return convertView;
	}

	@Override
	public void onDataModelMove(int from, int to) {
		// Removing first and then inserting at to shifts the entries between: moving from 0 to 2
		// in [A, B, C] gives [B, C, A].
		HomeBannerUrlModel selectclassfiyModel = date.remove(from);
		date.add(to, selectclassfiyModel);
	}

	public interface OnItemClickListener {
		/*添加图片*/
        void addImg(int position,String flag,int size);

		/*选择链接*/
        void selectLink(int position, String linkUrl,int size);

		/*删除图片*/
		void deleteImg(int position, int size);
    }

    /**
	 * 点击事件Listener
    */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        OnClickListener = onItemClickListener;
    }
}
