/*
 * Lists home-page classifications for editing. Each row shows an icon, an editable name, an
 * activity label and a show-on-home checkbox. Edits are written straight into the
 * HomeClassificationModel objects of the list the caller passed, so the caller reads the results
 * from its own list. Each recycled row keeps a ViewHolder whose item field tracks the model the
 * row currently shows, and the one TextWatcher added when the row is inflated writes name changes
 * to that model. Icon taps go to the OnItemClickListener set through setOnItemClickListener,
 * together with the model and its position.
 */
package com.vellatix.hyitong.easy.adapter.mall;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.HomeClassificationModel;
import com.vellatix.hyitong.easy.utils.ImageUtil;

import java.util.List;

/**
 * 添加主页分类：图标（点击更换）、分类名称（可编辑）、是否在主页显示（ifHomeShow "true"/"false"）
 */
public class AddClassAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeClassificationModel> data;
    private OnItemClickListener mOnItemClickListener;

    public AddClassAdapter(Context context, List<HomeClassificationModel> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Replaces the list reference, not its contents, and redraws the list; later edits go to the
     * new list's models.
     */
    public void update(List<HomeClassificationModel> list) {
        data = list;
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
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        ImageView img;
        EditText name;
        TextView activity;
        CheckBox check;
        /**
         * Model this row is bound to. The watcher writes to it, and getView sets it to null while
         * setting the text so that its own setText is not taken as a user edit.
         */
        HomeClassificationModel item;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_class_item, parent, false);
            vh = new ViewHolder();
            vh.img = (ImageView) convertView.findViewById(R.id.item_img);
            vh.name = (EditText) convertView.findViewById(R.id.item_name);
            vh.activity = (TextView) convertView.findViewById(R.id.item_activity);
            vh.check = (CheckBox) convertView.findViewById(R.id.item_check);
            // Only one watcher is added per inflated row, so it finds its target through vh.item
            // instead of capturing a model. A captured model would keep receiving edits after the
            // row is recycled for another position.
            vh.name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (vh.item != null) {
                        vh.item.setClassificationName(s.toString());
                    }
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final HomeClassificationModel item = data.get(position);
        // Clearing item before setText keeps the watcher from copying the new row's name into the
        // model the row showed last. For example, if a row is recycled from position 0 to position
        // 5, model 0's name would otherwise be overwritten with model 5's.
        vh.item = null;
        vh.name.setText(item.getClassificationName());
        vh.item = item;
        vh.activity.setText(item.getActivityName());
        // Removes the old listener first, so setChecked does not fire a listener that captured the
        // previously shown model.
        vh.check.setOnCheckedChangeListener(null);
        // Only the exact string "true" checks the box; null or any other value shows it unchecked.
        vh.check.setChecked("true".equals(item.getIfHomeShow()));
        vh.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state back as the strings "true" or "false", the format that the
                // setChecked line reads.
                item.setIfHomeShow(isChecked ? "true" : "false");
            }
        });
        ImageUtil.showPhotoToImageView(mContext, 100, 100, vh.img, R.drawable.moren, item.getLocalUrl());
        vh.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.addImg(item, position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        /*更换分类图标*/
        void addImg(HomeClassificationModel item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
