package com.vellatix.hyitong.easy.activity.order;

/**
 * 分销商订单详情（订单类型4）：与订单详情同一界面，按启动时传入的 orderID、jump、userType 显示。
 */
public class DistributorOrderInfoActivity extends MyOrderInfoActivity {
}
