/*
 * Send-order screen that reuses the shared send-order fragment with bill type "2", so the tracking
 * number field is read-only and is filled from the server reply after a successful send.
 */
package com.vellatix.hyitong.easy.fragment.order.sendorder;

import android.os.Bundle;

/*
 * 宅急送
 */
public class HomedeliveryFragment extends ManageSysSendOrderFragment{

    public static HomedeliveryFragment newInstance(){
        Bundle args = new Bundle();
        HomedeliveryFragment fragment = new HomedeliveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String billtype(){
        return "2";
    }

}
