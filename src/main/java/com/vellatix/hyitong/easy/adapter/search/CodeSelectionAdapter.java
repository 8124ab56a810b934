/*
 * Backs a list of customs code entries. Each row shows the product name, brand, spec, tax rate,
 * net weight and declared amount, and a checkbox is ticked on the row whose member code equals the
 * selected code in mHSCode. Tapping a row stores that row's code, redraws every row so only that
 * row stays checked, and then reports the position to OnCheckClickListener. Row taps are wired
 * only while a listener is set, so setCheckClickListener must be called before rows are drawn.
 */
package com.vellatix.hyitong.easy.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.HSCodeModel;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

//海关编码 适配器
public class CodeSelectionAdapter extends BaseAdapter {
    private Context mcontext;
    private String mHSCode;
    private List<HSCodeModel.CodeInfo> date;
    /**
     * Formats the percentage with exactly two decimals before ".00" is stripped, so 10 becomes
     * "10.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public CodeSelectionAdapter(Context context, List<HSCodeModel.CodeInfo> date) {
        mcontext = context;
        this.date = date;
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

    public void setHSCode(String HSCode) {
        mHSCode = HSCode;
    }

    @Override
    public View getView(final int position, View convetView, ViewGroup parent) {
        final HSCodeModel.CodeInfo info = date.get(position);
        Viewholder vh;
        if (convetView == null) {
            convetView = LayoutInflater.from(mcontext).inflate(R.layout.code_selection_item, null);
            vh = new Viewholder();
            vh.mName = (TextView) convetView.findViewById(R.id.txt_name);
            vh.mBrand = (TextView) convetView.findViewById(R.id.txt_brand);
            vh.mSpecName = (TextView) convetView.findViewById(R.id.txt_brand_name);
            vh.mTaxrate = (TextView) convetView.findViewById(R.id.txt_taxrate);
            vh.netweight = (TextView) convetView.findViewById(R.id.txt_suttle);
            vh.mPrice = (TextView) convetView.findViewById(R.id.txt_records_money);
            vh.mCbox = (CheckBox) convetView.findViewById(R.id.checkBox);
            convetView.setTag(vh);
        } else {
            vh = (Viewholder) convetView.getTag();
        }

        // With no selected code, or a blank one, the checkbox is left as it is; otherwise each row
        // is ticked only when its member code matches.
        if ((mHSCode != null) && (StringUtils.isNotBlank(mHSCode))) {
            if (mHSCode.equals(info.getMemberHSCode()))
                vh.mCbox.setChecked(true);
            else {
                vh.mCbox.setChecked(false);
            }
        }

        // The rate arrives as a fractional string. A non-numeric value throws
        // NumberFormatException and null throws NullPointerException, so the row cannot be drawn.
        float HSTaxRate = Float.valueOf(info.getCrossBorderHSTaxRate());

        vh.mName.setText(info.getProductName());
        vh.mBrand.setText("品牌：" + info.getBrandName());
        vh.mSpecName.setText("规格型号：" + info.getSpec());
        // Example: "0.1" gives 10.0, formatted "10.00" and shown "10%"; "0.125" gives "12.50",
        // which has no ".00" and stays "12.50%".
        vh.mTaxrate.setText("税率：" + df.format(HSTaxRate * 100).replace(".00", "") + "%");
        vh.netweight.setText("净重：" + info.getNetWeight() + "KG");
        vh.mPrice.setText("备案金额：￥" + info.getDeclarePrice());
        if (onCheckClickListener != null) {
            convetView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The new code is stored before notifyDataSetChanged so the redraw ticks this
                    // row and clears the others, and the listener then sees the updated selection.
                    setHSCode(info.getMemberHSCode());
                    CodeSelectionAdapter.this.notifyDataSetChanged();
                    onCheckClickListener.onCheckClick(position);
                }
            });
        }
        return convetView;
    }

    public class Viewholder {
        public TextView mBrand;
        public TextView mSpecName;
        public TextView mName;
        public TextView mTaxrate;
        public TextView netweight;
        public TextView mPrice;
        public CheckBox mCbox;
    }

    private OnCheckClickListener onCheckClickListener;

    public void setCheckClickListener(OnCheckClickListener checkClickListener) {
        this.onCheckClickListener = checkClickListener;
    }

    public static abstract interface OnCheckClickListener {
        public abstract void onCheckClick(int paramInt);
    }
}
