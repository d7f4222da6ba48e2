/*
 * Listener contract receiving a clicked item object, its position and a type string.
 */
package com.DaldeRen.adapter;

public interface RecyclerViewItemClickListener {

    void onClick(Object object, int adapterPosition, String type);
}
