/*
 * Edits the second dimension of a spec template with the same rows, list handling and getEditList
 * behavior as TemaplateOneAdapter.
 */
package com.vellatix.hyitong.easy.adapter.release;

import android.content.Context;

import com.vellatix.hyitong.easy.model.LstSpecsModel;

import java.util.List;

/**
 * 规格模板第二维度的规格值，与第一维度的列表一样编辑。
 */
public class TemaplateTwoAdapter extends TemaplateOneAdapter {

    public TemaplateTwoAdapter(Context context, List<LstSpecsModel> data) {
        super(context, data);
    }
}
