/*
 * Getter and setter bean for one currency; nothing converts between the fields.
 */
package com.vellatix.hyitong.easy.model;

/**
 * A currency with its exchange rate.
 */
public class CurrencyJsonModel {
    /**
     * The currency code is numeric but the exchange rate is text, so callers must parse the rate
     * before any arithmetic. A missing rate stays null.
     */
    private int currencyCode;
    private String currencyName;
    private String exchangeRate;

    public int getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(int currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }
}
