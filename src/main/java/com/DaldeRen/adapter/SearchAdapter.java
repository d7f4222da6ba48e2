/*
 * Displays a list of strings in rows from search_view and narrows it by case-insensitive substring
 * match. The constructor keeps a copy of the full set in mList, while mSearchList holds what is
 * shown. filter() rebuilds mSearchList from mList and refreshes the list. Taps report the row's
 * position to the supplied onItemClickListener.
 */
package com.DaldeRen.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder>
{
  Context mContext;
  /**
   * The caller's own list; filter() clears and refills it in place, so the caller also sees the
   * filtered contents.
   */
  List<String> mSearchList;
  SearchAdapter.onItemClickListener mOnItemClick;
  List<String> mList;

  public SearchAdapter(Context mContext, List<String> mSearchList, SearchAdapter.onItemClickListener mOnItemClick)
  {
      this.mContext = mContext;
      this.mSearchList = mSearchList;

      // A copy of the full set, so clearing mSearchList in filter() leaves it intact.
      mList  = new ArrayList<>(mSearchList);

      this.mOnItemClick = mOnItemClick;
  }

  @Override
  public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
      View view = LayoutInflater.from(mContext).inflate(R.layout.search_view,parent,false);
      return new ViewHolder(view);
  }

  /**
   * Lowercases both the query and each item before matching. For example, with the items Alpha and
   * Beta, the query AL becomes al and keeps only Alpha. An empty query restores every item from
   * mList.
   */
  public void filter(String text) {
        Log.e("Tag","Check String 1::"+ mList.size());
      try {
          text = text.toLowerCase();

          mSearchList.clear();
          if (text.isEmpty()) {
              mSearchList.addAll(mList);
          } else {
              for (String name : mList) {
                  if (name.toLowerCase().contains(text)) {
                      mSearchList.add(name);
                  }
              }
          }
          notifyDataSetChanged();

      }
      catch (Exception e){

      }

  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position)
  {
      holder.searchText.setText(mSearchList.get(position));

      holder.searchText.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              // The reported position indexes the current filtered mSearchList, not mList, so
              // callers must look the item up there.
              mOnItemClick.onItemClick(position);
          }
      });

  }

  @Override
  public int getItemCount()
  {
        return mSearchList.size();
  }
  public class ViewHolder extends RecyclerView.ViewHolder
  {
      TextView searchText;
      public ViewHolder(View itemView)
      {
          super(itemView);

          searchText = itemView.findViewById(R.id.searchText);
      }
  }

    public interface onItemClickListener
    {
        void onItemClick(int pos);
    }
}
