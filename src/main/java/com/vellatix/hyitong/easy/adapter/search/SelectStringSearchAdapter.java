/*
 * Lists brands by name, whether search results or history, and passes a tapped row's BrandModel to
 * a single OnItemClickListener. The click listener is set on the whole row at each bind and
 * captures that bind's model, so a recycled row reports the brand it currently shows. Taps are
 * ignored when no listener is set. updateAdapter swaps the list reference and redraws.
 */
package com.vellatix.hyitong.easy.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.BrandModel;

import java.util.List;

/**
 * 品牌列表（搜索结果或历史记录），一行一个品牌名称；点击一行把该品牌交给监听者。
 */
public class SelectStringSearchAdapter extends BaseAdapter {
    private Context mContext;
    private List<BrandModel> data;
    private OnItemClickListener itemClickListener;

    public SelectStringSearchAdapter(Context context, List<BrandModel> data) {
        this.mContext = context;
        this.data = data;
    }

    public void updateAdapter(List<BrandModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_string_search_item, parent, false);
        }
        final BrandModel item = data.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.item_brand_name);
        name.setText(item.brandName);
        // Replaced on every bind, so the listener from a row's earlier position is dropped when
        // the row is reused.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(item);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row's model, not its position.
         */
        void onClick(BrandModel brandModel);
    }
}
