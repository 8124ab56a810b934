/*
 * Lists countries by name for choosing a business location, with a check image shown only on the
 * row whose country code equals the code given to setCode. update swaps in a new list and redraws.
 * setCode does not redraw, so a caller that changes the selection must refresh the list
 * afterwards.
 */
package com.vellatix.hyitong.easy.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.OssCountryInfoModel;

import java.util.List;

/**
 * 经营地选择适配器
 */
public class OssCountryInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<OssCountryInfoModel> data;

    public OssCountryInfoAdapter(Context mContext, List<OssCountryInfoModel> data) {
        this.mContext = mContext;
        this.data = data;

    }

    /**
     * Replaces the list and redraws, so later counts and rows come from uplist.
     */
    public void update(List<OssCountryInfoModel> uplist) {
        this.data = uplist;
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


    /**
     * Must be set before any row is drawn, because getView calls equals on it and a null code
     * throws NullPointerException.
     */
    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OssCountryInfoModel titem = (OssCountryInfoModel) getItem(position);
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.osscuntry_infoitem, null);
            vh = new ViewHolder();
            vh.Txt = (TextView) convertView.findViewById(R.id.tv_cName);
            vh.img = (ImageView) convertView.findViewById(R.id.check_img);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.Txt.setText(titem.getCountryName());
        // Visibility is set in both branches because convertView may be a recycled row still
        // showing an earlier check.
        if (code.equals(titem.getCountryCode())) {
            vh.img.setVisibility(View.VISIBLE);
        } else {
            vh.img.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView Txt;
        ImageView img;
    }

}
