/*
 * Passes order list loading and four order actions, delete, cancel, sign and send goods, to the
 * model, and sends each outcome to the view. The delete and cancel success callbacks carry an
 * OrderListModel back to the view alongside the response. Their error callbacks carry only a
 * message, so on failure the view must already know which bill was involved. Sign and send goods
 * take an order ID and member ID rather than a bill. The presenter keeps no state besides the view
 * and the model.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.order;

import com.vellatix.hyitong.easy.model.OrderListModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.order.MyOrderModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.order.MyOrderPresenter;
import com.vellatix.hyitong.easy.mvp.view.order.MyOrderView;

public class MyOrderPresenterImp extends MyOrderPresenter implements MyOrderModelImp.MyOrderOnclickListenr {
    public MyOrderView view;
    /**
     * This field initializer runs before the constructor body, so the model holds this listener
     * before view is assigned.
     */
    public MyOrderModelImp modelImp = new MyOrderModelImp(this);

    public MyOrderPresenterImp(MyOrderView view) {
        this.view = view;
    }

    @Override
    public void loadOrder(String content, String url, int page) {
        modelImp.loadOrder(content, url, page);
    }

    @Override
    public void deleteOrder(OrderListModel bill, String memberID) {
        modelImp.deleteOrder(bill, memberID);
    }

    @Override
    public void cancelOrder(OrderListModel bill, String memberID, String userType) {
        modelImp.cancelOrder(bill, memberID, userType);
    }

    @Override
    public void signOrder(String orderID, String memberID) {
        modelImp.signOrder(orderID, memberID);
    }

    @Override
    public void sendGoodsByOrderID(String orderID, String memberID) {
        modelImp.sendGoodsByOrderID(orderID, memberID);
    }

    /**
     * The page value received here goes to the view unchanged. If the model reports page 2, the
     * view gets page 2 and can place the info for that page.
     */
    @Override
    public void onloadSuccess(String info, int page) {
        view.onLoadSuccess(info, page);
    }

    /**
     * The first argument is named info rather than message, but it is passed on exactly like the
     * other error strings.
     */
    @Override
    public void onloadError(String info, int page) {
        view.onLoadError(info, page);
    }

    @Override
    public void signSuccess(String response) {
        view.signSuccess(response);
    }

    @Override
    public void signError(String message) {
        view.signError(message);
    }

    @Override
    public void sendSuccess(String response) {
        view.sendSuccess(response);
    }

    @Override
    public void sendError(String message) {
        view.sendError(message);
    }

    @Override
    public void onDeleteSuccess(String response, OrderListModel bill) {
        view.onDeleteSuccess(response, bill);
    }

    @Override
    public void onDeleteError(String message) {
        view.onDeleteError(message);
    }

    @Override
    public void onCancelSuccess(String response, OrderListModel bill) {
        view.onCancelSuccess(response, bill);
    }

    @Override
    public void onCancelError(String message) {
        view.onCancelError(message);
    }
}
