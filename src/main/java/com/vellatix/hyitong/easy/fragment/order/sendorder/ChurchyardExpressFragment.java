/*
 * Send-order screen that reuses the shared send-order fragment and changes only the bill type,
 * "1", so submitting requires a typed transfer tracking number.
 */
package com.vellatix.hyitong.easy.fragment.order.sendorder;

import android.os.Bundle;

/*
 * 货场供应链
 */
public class ChurchyardExpressFragment extends ManageSysSendOrderFragment {

    public static ChurchyardExpressFragment newInstance(){
        Bundle args = new Bundle();
        ChurchyardExpressFragment fragment = new ChurchyardExpressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String billtype(){
        return "1";
    }
}
