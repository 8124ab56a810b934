/*
 * Abstract contract of five operations: three take only an info or admin code string,
 * checkPassword adds a password to the info string, and submit takes only an order id.
 */
package com.vellatix.hyitong.easy.mvp.presenter.order;

public abstract class PayTheFreightPersenter {
    public abstract void loadWallet(String info);

    public abstract void checkPassword(String password, String info);

    public abstract void submit(String orderId);

    public abstract void isHasPassword(String info);

    public abstract void getDate(String adminCode);

}
