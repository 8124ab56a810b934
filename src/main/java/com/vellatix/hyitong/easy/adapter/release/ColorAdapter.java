/*
 * Feeds a grid of colour checkboxes from specification entries, showing all of them or only the
 * first six depending on flag. getView resets each cell to unchecked grey, checks it when its
 * colour name is listed in Color, and then attaches a change listener, so restoring state never
 * triggers a callback. Later toggles go to the OnItemCheckClickListener with the entry and whether
 * it is now checked.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.SpecificationsInfoModel;

import java.util.List;

/**
 * Grid of colour options shown as checkboxes. Colours whose name appears in Color are checked
 * with highlighted background and white text, in edit mode and on a new specification alike.
 */
public class ColorAdapter extends BaseAdapter {
    public List<SpecificationsInfoModel> data;
    /**
     * True lists all entries; false fixes the count at six.
     */
    public boolean flag;
    public List<String> Color;
    public Context mContext;
    public boolean editFlag;

    public ColorAdapter(Context context, List<SpecificationsInfoModel> list, boolean flag, boolean edit, List<String> Color) {
        this.mContext = context;
        this.data = list;
        this.flag = flag;
        this.editFlag = edit;
        this.Color = Color;
    }

    /**
     * Swaps the entries and the show-all flag together, then redraws the grid.
     */
    public void update(List<SpecificationsInfoModel> list, boolean flag) {
        this.flag = flag;
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 10 colours display their first six with flag false and all 10 with flag true.
        return flag ? data.size() : 6;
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
        final SpecificationsInfoModel item = (SpecificationsInfoModel) getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_gridview_item2, null);
            holder = new ViewHolder();
            holder.CbTitle = (CheckBox) convertView.findViewById(R.id.item_textview_Txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.CbTitle.setText(item.getColorName());
        // Detaching the listener first keeps setChecked below from reporting the reset or restore
        // as a user change.
        holder.CbTitle.setOnCheckedChangeListener(null);
        holder.CbTitle.setChecked(false);
        // Unselected colours get a 0xfffafafa background and 0xff717171 text. This is reset on
        // each bind so recycled cells lose earlier highlighting.
        holder.CbTitle.setBackgroundColor(0xfffafafa);
        holder.CbTitle.setTextColor(0xff717171);

        // Uses an exact string match against the entry's colour name. A match sets the highlight
        // background and text colour -1, which is white.
        for (int i = 0; i < Color.size(); i++) {
            if (Color.get(i).equals(item.getColorName())) {
                holder.CbTitle.setChecked(true);
                holder.CbTitle.setBackgroundColor(mContext.getResources().getColor(R.color.fad145));
                holder.CbTitle.setTextColor(-1);
            }
        }

        // Only user toggles after binding reach this listener. Without one, the checkbox still
        // toggles but nothing is reported.
        if (onItemCheckClickListener != null) {
            holder.CbTitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onItemCheckClickListener.onClick(buttonView, item, isChecked);
                }
            });
        }
        return convertView;
    }


    private static class ViewHolder {
        CheckBox CbTitle;
    }

    public interface OnItemCheckClickListener {
        void onClick(CompoundButton buttonView, SpecificationsInfoModel specificationsInfoModel, boolean isChecked);
    }

    private OnItemCheckClickListener onItemCheckClickListener;

    public void setOnCheckClickListener(OnItemCheckClickListener onItemClickListener) {
        this.onItemCheckClickListener = onItemClickListener;
    }
}
