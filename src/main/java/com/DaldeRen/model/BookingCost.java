/*
 * Mutable value object for one cost line. It holds a title and a value as strings, optional promo
 * details, an apply flag, an integer flag and a transaction charge. Callers either fill it through
 * setters after the no-argument constructor or use the four-argument constructor for the core
 * fields.
 */
package com.DaldeRen.model;

public class BookingCost {
    private String costValue;
    private String costTitle;
    private String promoValue;
    private String promoType;
    private boolean isPromo;
    /**
     * Starts at 0, so an unset charge reads as zero.
     */
    private float transactionCharge = 0;

    public String getCostTitle() {
        return costTitle;
    }

    public void setCostTitle(String costTitle) {
        this.costTitle = costTitle;
    }

    public String getCostValue() {
        return costValue;
    }

    public void setCostValue(String costValue) {
        this.costValue = costValue;
    }

    public float getTransactionCharge() {
        return transactionCharge;
    }

    public void setTransactionCharge(float transactionCharge) {
        this.transactionCharge = transactionCharge;
    }

    public BookingCost() {
        isApply=false;
    }

    /**
     * Sets only the title, value, apply state and flag. Promo value and type stay null, isPromo
     * stays false and the transaction charge stays 0.
     */
    public BookingCost(String costTitle, String costValue,boolean isApply,int flag) {
        this.costTitle = costTitle;
        this.costValue = costValue;
        this.isApply=isApply;
        this.flag=flag;
    }

    public String getPromoValue() {
        return promoValue;
    }

    public void setPromoValue(String promoValue) {
        this.promoValue = promoValue;
    }

    public String getPromoType() {
        return promoType;
    }

    public void setPromoType(String promoType) {
        this.promoType = promoType;
    }

    public boolean isPromo() {
        return isPromo;
    }

    public void setPromo(boolean promo) {
        isPromo = promo;
    }

    /**
     * These are declared below the constructors but still exist before any constructor body runs.
     * isApply defaults to false and flag defaults to 0.
     */
    private boolean isApply;
    private int flag;

    public boolean isApply() {
        return isApply;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
