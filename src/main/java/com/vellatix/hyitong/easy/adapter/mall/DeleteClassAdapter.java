/*
 * Shows home classifications, each with an icon, a name and a checkbox, for choosing which to
 * delete. A tap anywhere on a row toggles it. A toggle flips the model's checked string and adds
 * or removes the model's hCSID in the list the caller supplied through getListID, so the caller
 * reads the selection from its own list. The checkbox only mirrors the model's checked field,
 * which keeps the state correct when rows are recycled.
 */
package com.vellatix.hyitong.easy.adapter.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.HomeClassificationModel;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除主页分类：点击行勾选/取消，勾选的 hCSID 写入调用方传入的列表（getListID）
 */
public class DeleteClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeClassificationModel> data;
    /**
     * Starts as an empty list owned by the adapter, so toggles made before getListID is called go
     * into a list the caller never sees.
     */
    private List<String> listID = new ArrayList<>();

    public DeleteClassAdapter(Context context, List<HomeClassificationModel> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * 勾选的分类ID放入此列表
     */
    public void getListID(List<String> listID) {
        // Keeps the caller's list object and changes it on later toggles. The list is not cleared,
        // so IDs already in it stay.
        this.listID = listID;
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
        CheckBox check;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.delete_class_item, parent, false);
            vh = new ViewHolder();
            vh.img = (ImageView) convertView.findViewById(R.id.item_img);
            vh.name = (TextView) convertView.findViewById(R.id.item_name);
            vh.check = (CheckBox) convertView.findViewById(R.id.item_check);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final HomeClassificationModel item = data.get(position);
        vh.name.setText(item.getClassificationName());
        // Read from the model on every bind, so a recycled row shows the new model's state, not
        // the previous one's.
        vh.check.setChecked("true".equals(item.getChecked()));
        ImageUtil.showPhotoToImageView(mContext, 100, 100, vh.img, R.drawable.moren,
                Consts.getIMG_URL(mContext) + item.getClassificationPicURL());
        // The whole row is the tap target. The order is: flip the flag, update listID, then
        // refresh the checkbox. For example, tapping an unchecked row whose hCSID is "12" sets
        // checked to "true" and appends "12". A second tap sets "false" and removes the first "12"
        // from the list.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("true".equals(item.getChecked())) {
                    item.setChecked("false");
                    listID.remove(item.gethCSID());
                } else {
                    item.setChecked("true");
                    listID.add(item.gethCSID());
                }
                vh.check.setChecked("true".equals(item.getChecked()));
            }
        });
        return convertView;
    }
}
