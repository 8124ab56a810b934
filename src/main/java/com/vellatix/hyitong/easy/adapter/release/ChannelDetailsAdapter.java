/*
 * Shows transport channels as expandable cards with country, channel name, line summary, warehouse
 * address, restriction details, official flag, four feature icons and the docking express name.
 * Each feature icon uses a coloured or a grey drawable depending on whether its flag string is
 * exactly "true". While binding, the adapter remembers the last row it saw marked as default. The
 * set-default action passes the caller the tapped channel's code, that remembered default and the
 * tapped channel, so the caller can swap defaults. update replaces the list and redraws.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.TransportInfoModel;

import java.util.List;

public class ChannelDetailsAdapter extends BaseAdapter {

    private Context mcontext;
    /**
     * Channels in display order. update swaps this reference and redraws.
     */
    private List<TransportInfoModel> list;
    private Dialog loadDialog;
    private PopupWindow showPopupw = null;

    private int mType = 0;
    /**
     * Set in getView whenever a bound row carries ifDefault "true", so it holds the default among
     * the rows bound so far. It stays null until such a row is bound.
     */
    private TransportInfoModel defaultItem = null;

    public ChannelDetailsAdapter(Context context, List<TransportInfoModel> data, int type) {
        this.list = data;
        this.mcontext = context;
        this.mType = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Replaces the list reference. defaultItem keeps its old value until a row flagged as default
     * is bound again.
     */
    public void update(List<TransportInfoModel> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public TransportInfoModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TransportInfoModel info = getItem(position);
        final Viewholder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.channel_details_list_item, null);
            holder = new Viewholder();
            holder.mCountry = (TextView) convertView.findViewById(R.id.tv_country);
            holder.mName = (TextView) convertView.findViewById(R.id.tv_channelname);
            holder.mContent1 = (TextView) convertView.findViewById(R.id.tv_content1);
            holder.mAddress = (TextView) convertView.findViewById(R.id.tv_warehouseaddress);
            holder.mDetails = (TextView) convertView.findViewById(R.id.tv_channeldetails);
            holder.mLLopeninfo = (LinearLayout) convertView.findViewById(R.id.ll_openinfo);
            holder.mExpressName = (TextView) convertView.findViewById(R.id.item_expressName);

            holder.mOpen = (CheckBox) convertView.findViewById(R.id.cb_openinfo);
            holder.mSetDefault = (TextView) convertView.findViewById(R.id.tv_setdefault);
            holder.mDefault = (ImageView) convertView.findViewById(R.id.iv_default);
            holder.mIsSystem = (TextView) convertView.findViewById(R.id.item_isSystem);//官方渠道
            holder.mIsLogisticsPriceRatio = (ImageView) convertView.findViewById(R.id.item_isLogisticsPriceRatio);
            holder.mIsLogistics = (ImageView) convertView.findViewById(R.id.item_isLogistics);
            holder.mIsTaxFree = (ImageView) convertView.findViewById(R.id.item_isTaxFree);
            holder.mIsIDCard = (ImageView) convertView.findViewById(R.id.item_isIDCard);

            holder.mLLCheckBox = (LinearLayout) convertView.findViewById(R.id.ll_checkBox);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        // The selection checkbox is hidden on every bind.
        holder.mCheckBox.setVisibility(View.GONE);
        // Only the exact string "true" counts; null or any other text takes the non-default
        // branch. The 45-pixel left padding is applied only while the default marker is visible
        // and is reset to zero otherwise, because recycled rows keep earlier padding.
        if ("true".equals(info.getIfDefault())) {
            defaultItem = info;
            holder.mDefault.setVisibility(View.VISIBLE);
            holder.mCountry.setPadding(45, 0, 0, 0);
        } else {
            holder.mDefault.setVisibility(View.GONE);
            holder.mCountry.setPadding(0, 0, 0, 0);
        }

        //是否是官方渠道
        if ("true".equals(info.getIfSystem())) {
            holder.mIsSystem.setText("官方");
        } else {
            holder.mIsSystem.setText("非官方");
        }
        //是否支持头程价格比例
        if ("true".equals(info.getIfCrossBorderLogisticsPriceRatio())) {
            holder.mIsLogisticsPriceRatio.setImageResource(R.drawable.taxesonlogistics);
        } else {
            holder.mIsLogisticsPriceRatio.setImageResource(R.drawable.taxesonlogisticsgray);
        }

        //是否支持头程对接
        if ("true".equals(info.getIfDockingBorderLogistics())) {
            holder.mIsLogistics.setImageResource(R.drawable.dockinglogistics);
            // The express name is filled only for channels that dock with first-leg logistics. It
            // is cleared in every other case so recycled rows do not show a stale name.
            if (info.getExpressName() != null) {
                holder.mExpressName.setText(info.getExpressName());
            } else {
                holder.mExpressName.setText("");
            }
        } else {
            holder.mIsLogistics.setImageResource(R.drawable.dockinglogisticsgray);
            holder.mExpressName.setText("");
        }

        //是否支持海关关税
        if ("true".equals(info.getIfPayTaxes())) {
            holder.mIsTaxFree.setImageResource(R.drawable.tax);
        } else {
            holder.mIsTaxFree.setImageResource(R.drawable.taxgray);
        }

        //是否需要身份证
        if ("true".equals(info.getIfRequireIDCard())) {
            holder.mIsIDCard.setImageResource(R.drawable.identificationcard);
        } else {
            holder.mIsIDCard.setImageResource(R.drawable.identificationcardgray);
        }

        // The listener is rebound on each bind so it captures this row's channel. defaultItem is
        // read when the tap happens, not when the row is bound.
        holder.mSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.defaultTransport(info.getTransportModeCode(), defaultItem, info);
            }
        });

        String mStateName = info.getStateName();
        String mCityName = info.getCityName();
        String mWarehouseAddress = info.getWarehouseAddress();
        // Missing state, city or warehouse parts become empty strings so the joined address does
        // not contain the text "null".
        if (mStateName == null) {
            mStateName = "";
        }
        if (mCityName == null) {
            mCityName = "";
        }
        if (mWarehouseAddress == null) {
            mWarehouseAddress = "";
        }
        // The parts are joined with no separator after the fixed label, in the order country,
        // state, city, then warehouse address.
        holder.mAddress.setText("仓储地址：" + info.getCountryName() + mStateName + mCityName + mWarehouseAddress);
        holder.mDetails.setText(info.getRestrictionDesc());
        holder.mCountry.setText(info.getCountryName());
        holder.mName.setText(info.getTransportModeName());
        holder.mContent1.setText(info.getSimpleLineDesc());
        final Viewholder viewholder = holder;

        // A checked mOpen means collapsed: details are hidden and the address is limited to 2
        // lines. Unchecked means expanded: details are shown with up to 5 lines. The state lives
        // only in the views and is reset to collapsed in getView, so a recycled row does not keep
        // the previous row's expansion.
        viewholder.mOpen.setChecked(true);
        viewholder.mDetails.setVisibility(View.GONE);
        viewholder.mAddress.setMaxLines(2);
        // Each tap flips between the collapsed and expanded states. Only the views change; no
        // model field is touched.
        viewholder.mLLopeninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewholder.mOpen.isChecked()) {
                    viewholder.mOpen.setChecked(false);
                    viewholder.mDetails.setVisibility(View.VISIBLE);
                    viewholder.mAddress.setMaxLines(5);
                } else {
                    viewholder.mOpen.setChecked(true);
                    viewholder.mDetails.setVisibility(View.GONE);
                    viewholder.mAddress.setMaxLines(2);
                }
            }
        });
        return convertView;
    }

    public class Viewholder {
        public TextView mCountry, mName, mContent1, mSetDefault;
        public TextView mDetails, mAddress, mIsSystem;
        public TextView mExpressName;//对接物流
        public ImageView mIsLogistics, mDefault;//标记图标
        public CheckBox mOpen, mCheckBox;
        public ImageView mIsLogisticsPriceRatio, mIsTaxFree, mIsIDCard;
        public LinearLayout mLLopeninfo, mLLCheckBox;
    }

    public interface OnItemClickListener {
        void defaultTransport(String transportModeCode, TransportInfoModel defaultItem, TransportInfoModel item);
    }

    /**
     * Receives set-default taps. It must be set before such a tap reaches a row's listener.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
