/*
 * Shows a list of countries in a RecyclerView, each row giving the country name and its code
 * prefixed with "+", and reports taps by adapter position. onCreateViewHolder inflates a row, and
 * MyViewHolder looks up its two text views once. onBindViewHolder then fills them from the
 * CountryModel at that position. A listener from setOnItemClickListener is attached only to rows
 * bound after it is set, so it should be set before the list is shown.
 */
package com.vellatix.hyitong.easy.adapter.selectcity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.CountryModel;

import java.util.List;

public class SelectCountryAdapter extends RecyclerView.Adapter<SelectCountryAdapter
        .MyViewHolder> {
    private List<CountryModel> mCountryModel;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public SelectCountryAdapter(List<CountryModel> list, Context context) {
        this.mCountryModel = list;
        this.context = context;
    }

    @Override
    public SelectCountryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectCountryAdapter.MyViewHolder holder = new SelectCountryAdapter.MyViewHolder
                (LayoutInflater.from(context).inflate(R.layout.country_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectCountryAdapter.MyViewHolder holder, final int position) {
        CountryModel countryModel = mCountryModel.get(position);

        setTextContext(holder.item_Country, countryModel.getCountryName());
        // A code of 86 is shown as "+86"; the "+" prefix means this string is never empty, so this
        // text is set on every bind.
        setTextContext(holder.item_Number, "+" + countryModel.getStandardCode());

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed on, so it is the index the row
                    // had when it was last bound.
                    mOnItemClickListener.onClick(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mCountryModel.size();
    }

    /**
     * Null or empty content leaves the view's existing text in place rather than clearing it, so a
     * reused row keeps whatever it showed before.
     */
    public void setTextContext(TextView t, String content) {
        if (!TextUtils.isEmpty(content)) {
            t.setText(content);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView item_Country;
        TextView item_Number;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_Country = (TextView) itemView.findViewById(R.id.item_Country);
            item_Number = (TextView) itemView.findViewById(R.id.item_Number);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
