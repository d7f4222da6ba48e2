/*
 * Sizes a ListView to show every row without scrolling, by measuring each adapter row and setting
 * the view's height to their sum plus dividers.
 */
package com.DaldeRen.myWallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHelper {
    public static void getListViewSize(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter != null) {
            // sum the measured heights of all items
            int totalHeight = 0;
            for (int position = 0; position < myListAdapter.getCount(); position++) {
                View listItem = myListAdapter.getView(position, null, myListView);
                // measure(0, 0) passes unspecified specs, so each row reports its natural size.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            // apply the total height including dividers to the list view
            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            // Dividers sit only between rows: three rows add two divider heights, and Math.max
            // keeps an empty adapter from subtracting one.
            params.height = totalHeight + (myListView.getDividerHeight() * Math.max(0, myListAdapter.getCount() - 1));
            myListView.setLayoutParams(params);
        }
    }
}
