/*
 * Holds one selectable cleanliness option: an id and text fixed at construction, and a checked
 * flag that setChecked can change.
 */
package com.DaldeRen.login;

public class CleanlinessOption {
    private int id;
    private String optionText;
    private boolean isChecked;

    public CleanlinessOption(int id, String optionText, boolean isChecked) {
        this.id = id;
        this.optionText = optionText;
        this.isChecked = isChecked;
}

    public int getId() { return id; }
    public String getOptionText() { return optionText; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }
}
