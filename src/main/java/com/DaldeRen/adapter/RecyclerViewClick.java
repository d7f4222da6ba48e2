/*
 * Listener contract receiving the clicked view and its adapter position.
 */
package com.DaldeRen.adapter;

import android.view.View;

public interface RecyclerViewClick
{
   void onClick(View  view,int position);
}
