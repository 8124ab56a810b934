/*
 * Lists spec templates, one row per SpecListItemModel, showing its template name. getItem is
 * narrowed to return SpecListItemModel, so click handlers can use the result without a cast. Rows
 * are recycled, but with no holder the name view is looked up again on every bind.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.SpecListItemModel;

import java.util.List;

/**
 * 模板管理列表，一行一个规格模板名称。
 */
public class TemaplateManageAdapter extends BaseAdapter {
    private Context mContext;
    private List<SpecListItemModel> data;

    public TemaplateManageAdapter(Context context, List<SpecListItemModel> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SpecListItemModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates against the parent with attachToRoot false, so the layout's root parameters
        // apply while the ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.temaplate_manage_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.temaplate_item_name);
        name.setText(data.get(position).getSpecTemplateName());
        return convertView;
    }
}
