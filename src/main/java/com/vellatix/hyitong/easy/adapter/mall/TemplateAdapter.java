/*
 * Shows template preview images in a list, each with a check mark image reflecting whether that
 * template is selected. The adapter keeps the caller's list, so update only redraws and changes
 * are made by editing that same list. Tapping the check mark passes the template to
 * OnItemClickListener.checkTemplate. Tapping the image opens BrowsePicAndVideoActivity with every
 * template's full image URL and the tapped index.
 */
package com.vellatix.hyitong.easy.adapter.mall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.loadImg.BrowsePicAndVideoActivity;
import com.vellatix.hyitong.easy.model.HomeTemplateModel;
import com.vellatix.hyitong.easy.model.PicUrlModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.DipUtil;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends BaseAdapter {
	private Context context;
	public List<HomeTemplateModel> date;
	/**
	 * Set through setOnItemClickListener; check-mark taps call it directly.
	 */
	public OnItemClickListener OnClickListener;

	public TemplateAdapter(Context context, List<HomeTemplateModel> date) {
		this.context = context;
		this.date = date;
	}

	public int getCount() {
		return date.size();
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Takes no list, so it only shows edits already made to date.
	 */
	public void update() {
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int i) {
		return date.get(i);
	}

	public class ViewHolder {
		public ImageView image;
		public ImageView iv_template;
		public ImageView turnright;
		public TextView text;
		public ImageView iv_check;
	}

	/**
	 * item View 的视图
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final HomeTemplateModel item = (HomeTemplateModel) this.getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drag_itme_img, arg2, false);
			holder = new ViewHolder();
			holder.iv_template = (ImageView) convertView.findViewById(R.id.item_image);
			holder.iv_check = (ImageView) convertView.findViewById(R.id.item_image3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The check mark is made visible on every bind, whatever the layout or a recycled view
		// had.
		holder.iv_check.setVisibility(View.VISIBLE);

		ViewGroup.LayoutParams para;
		para = holder.iv_template.getLayoutParams();
		// The preview is sized 95 dp wide by 170 dp tall, converted to pixels for the device, on
		// every bind.
		para.height = DipUtil.dip2px(context, 170);
		para.width = DipUtil.dip2px(context, 95);
		holder.iv_template.setLayoutParams(para);

		// Selection is stored as a string; only exactly "true" shows the chosen drawable, and
		// anything else, null included, shows the unchosen one.
		if("true".equals(item.getIfSelect())) {
			holder.iv_check.setImageResource(R.drawable.choose_img);
		}else {
			holder.iv_check.setImageResource(R.drawable.not_choose);
		}

		String url=item.getTemplatePicUrl();

		holder.iv_template.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.iv_check.setScaleType(ImageView.ScaleType.FIT_XY);

		// Template URLs are stored without the server image base, which is prepended here; Glide
		// decodes at 370 by 475 pixels, center-cropped, showing moren while loading.
		Glide.with(context).load(Consts.getIMG_URL(context)+url).override(370,475).placeholder(R.drawable.moren).centerCrop().into(holder.iv_template);

		holder.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					OnClickListener.checkTemplate(item);
			}
		});

		holder.iv_template.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击图片预览
				List<PicUrlModel> previewlist = new ArrayList<>();
				// The preview list covers all templates, not just this one, so the viewer can page
				// through them starting at position; net and local URLs are both set to the same
				// remote address.
				for(HomeTemplateModel templateModel:date) {
					PicUrlModel model=new PicUrlModel();
					model.setNetUrl(Consts.getIMG_URL(context)+templateModel.getTemplatePicUrl());
					model.setLocalUrl(Consts.getIMG_URL(context)+templateModel.getTemplatePicUrl());
					previewlist.add(model);
				}
				//点击图片预览
				browsePicAndVideo(previewlist,position);
			}
		});

		return convertView;
	}

	/*
     * 浏览图片视频
     * */
	private void browsePicAndVideo(List<PicUrlModel> list, int position) {
		Intent intent=new Intent();
		// The viewer receives the list as a JSON string under PicUrlInfo and the start position
		// under index.
		intent.putExtra("PicUrlInfo", JSON.toJSONString(list));
		intent.putExtra("index",position);
		intent.setClass(context, BrowsePicAndVideoActivity.class);
		context.startActivity(intent);
	}

	public interface OnItemClickListener {
		/*选择模板*/
		void checkTemplate(HomeTemplateModel item);
    }

	/**
	 * 点击事件Listener
    */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        OnClickListener = onItemClickListener;
    }
}
