/*
 * Builds its whole layout in code: a two-button bar on top, then three equal-width picker columns.
 * setData fills the first column and starts a cascade. updateCities takes the children of the
 * selected first-column entry into mCityData and refills the middle column, then updateDistricts
 * does the same for the third column. The value-change listeners on the first two columns rerun
 * that cascade from their level, so every column to the right of a change is rebuilt and reset to
 * its first entry. The public fields let the owning screen wire the ok and cancel clicks and read
 * the chosen entries.
 */
package com.vellatix.hyitong.easy.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Three cascading columns for a country -> state -> city tree (AddressModel and its children),
 * under a bar with cancel and ok. Choosing in one column refills the columns to its right; a
 * column without places shows one blank entry (getSelectedText() is then "").
 */
public class PickAddressView extends LinearLayout {
    public TextView ok;
    public TextView cancel;
    public PickerView mProvincePicker;
    public PickerView mCityPicker;
    public PickerView mCountyPicker;
    public List<AddressModel> mProvinceDatas = new ArrayList<>();
    public List<AddressModel> mCityData = new ArrayList<>();
    public List<AddressModel> mDistrictData = new ArrayList<>();

    public PickAddressView(Context context) {
        super(context);
        init(context);
    }

    public PickAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // 12 dp converted to pixels: at density 2.0 this is 24 px on each side of both buttons.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        cancel = new TextView(context);
        cancel.setText(R.string.viewsmodels_cancel);
        ok = new TextView(context);
        ok.setText(R.string.viewsmodels_sure);
        ok.setGravity(Gravity.END);
        for (TextView button : new TextView[]{cancel, ok}) {
            button.setTextColor(ContextCompat.getColor(context, R.color.viewsmodels_picker_button));
            button.setPadding(padding, padding, padding, padding);
            // Width 0 with weight 1 splits the bar's width evenly between the two buttons.
            bar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(HORIZONTAL);
        mProvincePicker = new PickerView(context);
        mCityPicker = new PickerView(context);
        mCountyPicker = new PickerView(context);
        for (PickerView picker : new PickerView[]{mProvincePicker, mCityPicker, mCountyPicker}) {
            // Width 0 with weight 1 gives each of the three columns a third of the width.
            columns.addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities();
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDistricts();
            }
        });
    }

    public void setData(List<AddressModel> list) {
        // A null list becomes an empty one, so that childrenOf and setItems can call size() on it.
        // A non-null list is kept by reference, not copied.
        mProvinceDatas = list == null ? new ArrayList<AddressModel>() : list;
        mProvincePicker.setItems(mProvinceDatas);
        // setItems has just put the first column back to index 0. Setting the value in code does
        // not fire the value-change listener, so the cascade has to be started here by hand.
        updateCities();
    }

    private void updateCities() {
        // The picker's value is an index into the list it was filled from, because setItems puts
        // names at the same positions as the list.
        mCityData = childrenOf(mProvinceDatas, mProvincePicker.getSelected());
        mCityPicker.setItems(mCityData);
        // Called directly because refilling the middle column in setItems does not notify its
        // listener.
        updateDistricts();
    }

    private void updateDistricts() {
        mDistrictData = childrenOf(mCityData, mCityPicker.getSelected());
        mCountyPicker.setItems(mDistrictData);
    }

    /**
     * Returns an empty list when the position is past the end of the list or the entry has no
     * children. For example, an empty list with the blank entry selected (position 0) gives 0 < 0,
     * which is false, so the result is an empty list.
     */
    private static List<AddressModel> childrenOf(List<AddressModel> list, int position) {
        if (position < list.size() && list.get(position).getChildren() != null) {
            return list.get(position).getChildren();
        }
        return new ArrayList<>();
    }

    /**
     * One column: the names of a list of places.
     */
    public static class PickerView extends NumberPicker {

        public PickerView(Context context) {
            super(context);
            // Keeps the picker's inner text field from taking focus, so entries are chosen by
            // scrolling and cannot be typed over.
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }

        void setItems(List<AddressModel> items) {
            // At least one slot is allowed, because a picker needs max ≥ min. An empty list
            // therefore shows the single blank entry set just below, which the loop overwrites
            // whenever there are items.
            String[] names = new String[Math.max(items.size(), 1)];
            names[0] = "";
            for (int i = 0; i < items.size(); i++) {
                names[i] = items.get(i).getName();
            }
            // Clears the old names before the range changes, so a longer new list is not checked
            // against the shorter old array when the maximum is raised.
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(names.length - 1);
            setDisplayedValues(names);
            setValue(0);
            // The wheel stops at its first and last entries instead of cycling round.
            setWrapSelectorWheel(false);
        }

        public int getSelected() {
            return getValue();
        }

        public String getSelectedText() {
            String[] names = getDisplayedValues();
            // The displayed values are null only before the first setItems call. Because the
            // minimum is 0, the value indexes the array directly.
            return names == null ? "" : names[getValue()];
        }
    }
}
