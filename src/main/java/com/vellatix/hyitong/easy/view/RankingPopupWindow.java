/*
 * Shows a list of names in a popup. A shared mSelected string is read by the adapter to colour
 * rows and written by the click handler. A tap stores the tapped name, reports its position, then
 * dismisses the popup. Every dismissal, including the one a tap causes, reports through the
 * dismiss listener, so on a tap the listener hears onItemClickListener first and
 * onPopupWindowDismissListener second.
 */
package com.vellatix.hyitong.easy.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;

import java.util.List;

/**
 * A drop-down list of names; the selected one is highlighted. A tap reports the position through
 * Listener.onItemClickListener and closes the list; closing reports onPopupWindowDismissListener.
 * The last constructor argument (a view; the only caller passes null) is not used.
 */
public class RankingPopupWindow extends PopupWindow {
    /**
     * The name drawn in the highlight colour. It starts as the constructor's selected argument and
     * changes on each tap.
     */
    private String mSelected;

    public RankingPopupWindow(Context context, final List<String> names, String selected,
                              final Listener listener, View shade) {
        super(context);
        mSelected = selected;
        final int selectedColor = ContextCompat.getColor(context, R.color.viewsmodels_popup_selected);
        final int textColor = ContextCompat.getColor(context, R.color.viewsmodels_popup_text);
        ListView list = (ListView) LayoutInflater.from(context).inflate(R.layout.ranking_popup_layout, null);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // The match is by text, not by position, so every row equal to mSelected is
                // highlighted. A null mSelected matches no row.
                tv.setTextColor(getItem(position).equals(mSelected) ? selectedColor : textColor);
                return tv;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updated before dismiss, so any later redraw of this same window highlights the
                // new choice.
                mSelected = names.get(position);
                if (listener != null) {
                    listener.onItemClickListener(position);
                }
                // Triggers the OnDismissListener set below, so the caller always gets the dismiss
                // callback after the item callback.
                dismiss();
            }
        });
        setContentView(list);
        // Full width; the height follows the number of rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onPopupWindowDismissListener();
                }
            }
        });
    }

    public interface Listener {
        void onPopupWindowDismissListener();

        void onItemClickListener(int pos);
    }
}
