package com.DaldeRen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter made of sections, each shown as a header row followed by its item rows. Subclasses
 * answer per (section, position); this class lays them out as one flat list: flat position 0 is
 * the header of section 0, 1 .. n its n items, then the header of section 1, and so on.
 * PinnedHeaderListView uses the same mapping to pin the current section's header and to report
 * clicks by section and position.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * View type of an item row, from 0 to getItemViewTypeCount() - 1.
     */
    public int getItemViewType(int section, int position) {
        return 0;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += 1 + getCountForSection(s);
        }
        return count;
    }

    /**
     * Section that the flat position belongs to, or -1 past the end.
     */
    public int getSectionForPosition(int position) {
        int start = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            int end = start + 1 + getCountForSection(s);
            if (position >= start && position < end) {
                return s;
            }
            start = end;
        }
        return -1;
    }

    /**
     * Item index within its section, or -1 for a header row or a position past the end.
     */
    public int getPositionInSection(int position) {
        int start = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            int end = start + 1 + getCountForSection(s);
            if (position >= start && position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return -1;
    }

    public boolean isSectionHeader(int position) {
        int start = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            if (position == start) {
                return true;
            }
            start += 1 + getCountForSection(s);
            if (position < start) {
                return false;
            }
        }
        return false;
    }

    @Override
    public Object getItem(int position) {
        if (isSectionHeader(position)) {
            return null;
        }
        return getItem(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public long getItemId(int position) {
        if (isSectionHeader(position)) {
            return 0;
        }
        return getItemId(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSection(position), convertView, parent);
    }

    /**
     * Item rows use their own types; header rows use the type after them.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSectionHeader(position)) {
            return getItemViewTypeCount();
        }
        return getItemViewType(getSectionForPosition(position), getPositionInSection(position));
    }

    @Override
    public int getViewTypeCount() {
        return getItemViewTypeCount() + 1;
    }
}
