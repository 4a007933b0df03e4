/*
 * A plain bean that the game fills and hands to Sdk.pay, which passes it on to DkPay as it is. It
 * carries the order id, the product, the price and count, a currency name and rate, free extension
 * text and the buying role.
 */
package com.zensavia.sdk.core.model.param;

import com.zensavia.sdk.core.NotProguard;

@NotProguard
public class PayParams {

    private String orderId;

    /**
     * A float holds decimals only approximately, so 0.1 is not stored exactly; it is 0 until set.
     */
    private float price;

    /**
     * 0 until set, as are exchangeRate and price, so an unset bean reads as a zero amount.
     */
    private int count;

    private String productId;

    private String productName;

    private String productDesc;

    private int exchangeRate;

    private String currencyName;

    private String extension;

    /**
     * The setter keeps the reference, so later changes to that RoleInfoParams object show through
     * here; it is null unless set.
     */
    private RoleInfoParams roleInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public RoleInfoParams getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfoParams roleInfo) {
        this.roleInfo = roleInfo;
    }
}
