package com.DaldeRen.model;

/**
 * One item of the end-trip checklist: an image resource, a text and whether the user ticked it.
 */
public class EndTripPopData {

    private boolean checked;
    private int img;
    private String textInfo;

    public EndTripPopData(int img, String textInfo) {
        this.img = img;
        this.textInfo = textInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getImg() {
        return img;
    }

    public String getTextInfo() {
        return textInfo;
    }
}
