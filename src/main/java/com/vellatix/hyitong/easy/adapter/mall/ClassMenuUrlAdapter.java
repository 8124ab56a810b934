/*
 * Shows CommonInfoModel entries by activity name and makes a check image visible only on the row
 * whose activity ID equals the classID given to setClassID. The adapter uses the caller's list and
 * never changes the selection itself. setClassID does not call notifyDataSetChanged, so a caller
 * that changes the selection must trigger the redraw.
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
import com.vellatix.hyitong.easy.model.CommonInfoModel;

import java.util.List;

/**
 * 选择分类：当前选中的分类（classID）打勾
 */
public class ClassMenuUrlAdapter extends BaseAdapter {
    private List<CommonInfoModel> data;
    private Context mContext;
    private String classID;

    public ClassMenuUrlAdapter(List<CommonInfoModel> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    /**
     * Affects only rows drawn afterwards. With null, no row shows the check.
     */
    public void setClassID(String classID) {
        this.classID = classID;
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
        TextView name;
        ImageView check;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.class_menuurl_item, parent, false);
            vh = new ViewHolder();
            vh.name = (TextView) convertView.findViewById(R.id.item_name);
            vh.check = (ImageView) convertView.findViewById(R.id.item_check);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CommonInfoModel info = data.get(position);
        vh.name.setText(info.getActivityName());
        // INVISIBLE, unlike GONE, keeps the check's space in the layout on every row. A null
        // classID hides the check on all rows.
        vh.check.setVisibility(classID != null && classID.equals(info.getActivityID()) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
