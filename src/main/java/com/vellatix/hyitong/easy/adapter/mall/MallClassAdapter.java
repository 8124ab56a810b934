/*
 * Supplies a draggable grid of home classifications followed by two fixed cells, add at position
 * size and delete at size+1. It extends DragAdapter and implements onDataModelMove, which reorders
 * the backing list when an item is dragged. Cells below size show the model's name and an image
 * whose address is the Consts image prefix followed by the model's picture path. The two extra
 * cells clear the image and show a label.
 */
package com.vellatix.hyitong.easy.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.DragAdapter;
import com.vellatix.hyitong.easy.model.HomeClassificationModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.List;

/**
 * 商城主页分类设置（可拖动排序）：分类之后固定两格，添加（size）和删除（size+1）
 */
public class MallClassAdapter extends DragAdapter {
    private Context mContext;
    private List<HomeClassificationModel> data;

    public MallClassAdapter(Context context, List<HomeClassificationModel> data) {
        this.mContext = context;
        this.data = data;
    }

    public void update(List<HomeClassificationModel> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always two more than the data, so an empty list still gives the add and delete cells at
        // positions 0 and 1.
        return data.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the two fixed cells, so callers must check for null before casting.
        return position < data.size() ? data.get(position) : null;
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mall_class_item, parent, false);
            vh = new ViewHolder();
            vh.img = (ImageView) convertView.findViewById(R.id.item_img);
            vh.name = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (position < data.size()) {
            HomeClassificationModel item = data.get(position);
            vh.name.setText(item.getClassificationName());
            ImageUtil.showPhotoToImageView(mContext, 100, 100, vh.img, R.drawable.moren,
                    Consts.getIMG_URL(mContext) + item.getClassificationPicURL());
        } else {
            // A recycled cell may still hold a category icon, so the image is cleared here.
            vh.img.setImageDrawable(null);
            // With 3 categories, position 3 shows "添加" and position 4 shows "删除".
            vh.name.setText(position == data.size() ? "添加" : "删除");
        }
        return convertView;
    }

    @Override
    public void onDataModelMove(int from, int to) {
        // Removing and then inserting at to shifts the items in between. For example, moving from
        // 0 to 2 in [A,B,C] gives [B,C,A]. The list is changed in place, and this method does not
        // call notifyDataSetChanged.
        HomeClassificationModel item = data.remove(from);
        data.add(to, item);
    }
}
