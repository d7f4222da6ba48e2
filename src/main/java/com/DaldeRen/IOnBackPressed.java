package com.DaldeRen;

/**
 * A fragment that handles the back key itself. onBackPressed returns true when it has handled
 * the key, false to let the activity go back as usual.
 */
public interface IOnBackPressed {
    boolean onBackPressed();
}
