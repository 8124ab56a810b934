/*
 * Feeds a grid of size checkboxes built from specification entries, optionally cut to the first
 * six. Each bind first resets the checkbox to unchecked grey, then checks it if the entry's size
 * is in Size. Only after that does it attach the change listener, so restoring the state never
 * reports a change. User toggles go to the OnItemCheckClickListener with the entry and its new
 * state.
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
 * Grid of size options shown as checkboxes. Sizes whose name appears in Size are checked and
 * highlighted, in edit mode and on a new specification alike.
 */
public class ChiMaAdapter extends BaseAdapter {
    public List<SpecificationsInfoModel> data;
    /**
     * True shows every entry; false limits the grid to six cells.
     */
    public boolean flag;
    /**
     * Size names treated as selected. Each is compared with an entry's size by exact,
     * case-sensitive equality.
     */
    public List<String> Size;
    public Context mContext;
    public boolean editFlag;

    public ChiMaAdapter(Context context, List<SpecificationsInfoModel> list, boolean flag, boolean editFlag, List<String> Size) {
        this.flag = flag;
        this.mContext = context;
        this.data = list;
        this.Size = Size;
        this.editFlag = editFlag;
    }

    /**
     * Replaces both the entries and the show-all flag, then redraws.
     */
    public void update(List<SpecificationsInfoModel> list, boolean flag) {
        this.flag = flag;
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With flag false the count is fixed at 6, so a list of 20 sizes shows only its first six.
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
        holder.CbTitle.setText(item.getFreeSize());
        // The listener is removed before setChecked so the reset and restore below do not fire the
        // previous binding's callback.
        holder.CbTitle.setOnCheckedChangeListener(null);
        holder.CbTitle.setChecked(false);
        // Unselected look: light grey background and grey text. It is reapplied on every bind so
        // recycled cells lose earlier highlighting.
        holder.CbTitle.setBackgroundColor(0xfffafafa);
        holder.CbTitle.setTextColor(0xff717171);

        // A matching name gets the highlight background and text colour -1, which is opaque white.
        // Duplicate names in Size only repeat the same settings.
        for (int i = 0; i < Size.size(); i++) {
            if (Size.get(i).equals(item.getFreeSize())) {
                holder.CbTitle.setChecked(true);
                holder.CbTitle.setBackgroundColor(mContext.getResources().getColor(R.color.fad145));
                holder.CbTitle.setTextColor(-1);
            }
        }

        // Attached after the state is restored, so only later user toggles reach the listener.
        // With no listener set, the box still toggles but nothing is reported.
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
