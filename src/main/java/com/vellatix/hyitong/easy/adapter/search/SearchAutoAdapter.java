/*
 * Shows search-history strings, one per row in a recycled TextView. getItem returns the raw
 * string, so a click handler can use it as a query again. updateAdapter replaces the list
 * reference and redraws. The adapter keeps no copy, so changes the caller makes to its list appear
 * at the next redraw.
 */
package com.vellatix.hyitong.easy.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;

import java.util.List;

/**
 * 搜索历史记录列表，一行一个搜索词；getItem 返回该搜索词。
 */
public class SearchAutoAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> data;

    public SearchAutoAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.data = data;
    }

    public void updateAdapter(List<String> data) {
        this.data = data;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_auto_item, parent, false);
        }
        // Looked up on every bind because no holder is stored on the row.
        TextView txt = (TextView) convertView.findViewById(R.id.search_auto_txt);
        txt.setText(data.get(position));
        return convertView;
    }
}
