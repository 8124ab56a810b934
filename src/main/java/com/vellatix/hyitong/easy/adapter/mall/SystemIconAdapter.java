/*
 * Fills a grid of system icons, one cell per HomeClassificationModel, with its name and an image
 * loaded through ImageUtil. The image address is the Consts image prefix joined with the model's
 * picture path. The list is fixed when the adapter is built; there is no update method, so showing
 * a new list needs a new adapter.
 */
package com.vellatix.hyitong.easy.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.HomeClassificationModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.List;

/**
 * 系统图标宫格：图标 + 名称
 */
public class SystemIconAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeClassificationModel> data;

    public SystemIconAdapter(Context context, List<HomeClassificationModel> data) {
        this.mContext = context;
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

    private static class ViewHolder {
        ImageView img;
        TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ViewHolder stores the two child views in the recycled cell's tag, so findViewById
        // runs only when a cell is first inflated.
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.system_icon_item, parent, false);
            vh = new ViewHolder();
            vh.img = (ImageView) convertView.findViewById(R.id.item_img);
            vh.name = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        HomeClassificationModel item = data.get(position);
        vh.name.setText(item.getClassificationName());
        ImageUtil.showPhotoToImageView(mContext, 100, 100, vh.img, R.drawable.moren,
                Consts.getIMG_URL(mContext) + item.getClassificationPicURL());
        return convertView;
    }
}
