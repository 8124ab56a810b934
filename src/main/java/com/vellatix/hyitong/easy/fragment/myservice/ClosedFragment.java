/*
 * Extends SellingFragment only to return billtype 2, so its requests ask for statusCode 2 and an
 * edited item is removed from the list.
 */
package com.vellatix.hyitong.easy.fragment.myservice;

import android.os.Bundle;

public class ClosedFragment extends SellingFragment {
    public ClosedFragment() {
    }

    public static ClosedFragment newInstance() {
        Bundle args = new Bundle();

        ClosedFragment fragment = new ClosedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int billtype() {
        return 2;
    }
}
