/*
 * Edits the first dimension of a spec template, with one EditText per LstSpecsModel. Typed text is
 * written into that model's specName as it changes. Each inflated row has a single TextWatcher
 * that finds its target through the holder's position field, which getView updates before setting
 * the text. getEditList returns the same list object the adapter edits, so callers get the typed
 * values without a copy step.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.LstSpecsModel;

import java.util.List;

/**
 * 规格模板第一维度的规格值，一行一个输入框；输入的文字随时写回该行的 specName，
 * getEditList 返回带着输入内容的这些行。
 */
public class TemaplateOneAdapter extends BaseAdapter {
    private Context mContext;
    private List<LstSpecsModel> data;

    public TemaplateOneAdapter(Context context, List<LstSpecsModel> data) {
        this.mContext = context;
        this.data = data;
    }

    public void update(List<LstSpecsModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including rows whose text was never touched.
     */
    public List<LstSpecsModel> getEditList() {
        return data;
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.temaplate_spec_item, parent, false);
            holder = new ViewHolder();
            holder.name = (EditText) convertView.findViewById(R.id.spec_name_et);
            holder.name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 行被复用时 position 已换成当前行，所以写回的总是当前行
                    if (holder.position < data.size()) {
                        data.get(holder.position).setSpecName(s.toString());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position must be updated before setText, because setText fires afterTextChanged. In
        // this order that write only copies the model's own name back into it; in the reverse
        // order, row 5's name would be copied into the model the row showed before.
        holder.position = position;
        holder.name.setText(data.get(position).getSpecName());
        return convertView;
    }

    private static class ViewHolder {
        EditText name;
        /**
         * Index of the model this row currently shows; the row's watcher reads it.
         */
        int position;
    }
}
