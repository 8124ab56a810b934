/*
 * Getter and setter bean with no logic. Every field is text, so nothing here checks the format of
 * the amount or of the card data; any parsing happens in callers.
 */
package com.vellatix.hyitong.easy.model;

/**
 * A bank account the member withdraws to (maid = the saved account's id), also sent as the
 * withdrawal request with amount, type and comments.
 */
public class AccountModel {
    private String maid;
    private String memberId;
    private String cardHolder;
    /**
     * The card number is kept as a String, so leading zeros and digit strings longer than a long
     * can hold stay unchanged.
     */
    private String cardNumber;
    private String bankName;
    /**
     * The amount is text, so "12.50" and "abc" are stored alike; a caller that needs a number must
     * parse it and handle failure.
     */
    private String amount;
    private String type;
    private String comments;

    public String getMaid() {
        return maid;
    }

    public void setMaid(String maid) {
        this.maid = maid;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
