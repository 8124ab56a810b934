/*
 * Shows the manage-service list with billtype 1, which is sent as the statusCode and keeps an
 * edited item in the list with its updated title and pictures.
 */
package com.vellatix.hyitong.easy.fragment.myservice;

import android.os.Bundle;

public class SellingFragment extends ManageServiceFragment {
    public SellingFragment() {
    }

    public static SellingFragment newInstance() {
        Bundle args = new Bundle();

        SellingFragment fragment = new SellingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int billtype() {
        return 1;
    }
}
