/*
 * Lists the freight options for a shipment. Each row shows the transport mode name, freight in
 * yuan and dollars, tariff, delivery description, and the goods total with that row's freight and
 * tariff added. The row whose transport mode code equals modeCode is shown checked. Tapping any
 * row reports its item and displayed total to the OnItemClickListener, which is how the caller
 * learns the chosen option.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.CalcFreightItemModel;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 计算运费的adapter
 */
public class CalcFreightAdapter extends BaseAdapter {
    private Context mcontext;
    private List<CalcFreightItemModel> date;
    private String modeCode;//运输方式
    /**
     * Two-decimal pattern applied to the row total before a trailing ".00" is stripped.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Goods price as text. getView replaces a blank value with "0", and that replacement stays in
     * this field.
     */
    private String totalPrice;
    private OnItemClickListener mOnItemClickListener;
    public CalcFreightAdapter(Context context, List<CalcFreightItemModel> lists,String totalPrice) {
        this.mcontext = context;
        this.date = lists;
        this.totalPrice = totalPrice;
    }

    @Override
    public int getCount() {
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows reflect the selected mode only on their next bind. A null or blank code leaves every
     * row unchecked.
     */
    public void setModeCode(String modeCode) {
        this.modeCode = modeCode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CalcFreightItemModel item = (CalcFreightItemModel) getItem(position);
        final Viewholder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.calculated_freight_item, null);
            holder = new Viewholder();
            holder.mName = (TextView) convertView.findViewById(R.id.channelname);
            holder.mYunfeiRmb = (TextView) convertView.findViewById(R.id.yunfei_rmb);
            holder.mTariffRmb = (TextView) convertView.findViewById(R.id.tariff_rmb);
            holder.mDollar = (TextView) convertView.findViewById(R.id.yunfei_dollar);
            holder.mCbox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.mLLCbox = (LinearLayout) convertView.findViewById(R.id.LL_checkbox);
            holder.mAddress = (TextView) convertView.findViewById(R.id.address_item);
            holder.mLLTotalPrice = (LinearLayout) convertView.findViewById(R.id.ll_total_price);
            holder.mTotalPrice = (TextView) convertView.findViewById(R.id.total_price);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        holder.mLLTotalPrice.setVisibility(View.VISIBLE);
        // The checkbox state is set on every bind, including the unchecked branches, so a recycled
        // row does not keep another option's tick.
        if (modeCode != null && StringUtils.isNotBlank(modeCode)) {
            if (modeCode.equals(item.transportModeCode)) {
                holder.mCbox.setChecked(true);
            } else {
                holder.mCbox.setChecked(false);
            }
        } else {
            holder.mCbox.setChecked(false);
        }
        holder.mName.setText(item.getTransportModeName());
        // Each amount loses a literal ".00" for display. The stripped strings are also parsed for
        // the total, so "25.00" becomes "25" and still parses.
        String yunfeiRmb = item.getRmb().replace(".00", "");
        String tariffRmb  = item.getTariff().replace(".00", "");
        String yunfeiDollar = item.getDollar().replace(".00", "");
        holder.mYunfeiRmb.setText("￥" + yunfeiRmb);
        holder.mTariffRmb.setText("￥" + tariffRmb);
        holder.mDollar.setText("（$" + yunfeiDollar + "）");
        if (StringUtils.isBlank(totalPrice)) {
            totalPrice = "0";
        }
        // Example: goods "100", freight "25.00" and tariff "3.50" give 128.5, formatted as
        // "128.50". A sum of 128.0 would format as "128.00" and show as "128".
        float priceTotal = Float.valueOf(totalPrice) + Float.valueOf(yunfeiRmb) + Float.valueOf(tariffRmb);
        holder.mTotalPrice.setText(df.format(priceTotal).replace(".00", ""));
        holder.mAddress.setText("" + item.addressModeTimeDesc);
        final Viewholder viewholder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener receives the text shown in this row, so it gets the same
                    // stripped form the user sees.
                    String totalPrice = viewholder.mTotalPrice.getText().toString().trim();
                    mOnItemClickListener.checkItem(item, totalPrice);
                }
            }
        });
        return convertView;
    }

    public class Viewholder {
        public TextView mName, mAddress;
        public TextView mYunfeiRmb, mTariffRmb,mDollar;
        public LinearLayout mLLTotalPrice, mLLCbox;
        public CheckBox mCbox;
        public TextView mTotalPrice;
    }

    public interface OnItemClickListener {
        void checkItem(CalcFreightItemModel itemModel, String totalPrice);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
