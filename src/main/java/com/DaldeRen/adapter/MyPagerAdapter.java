/*
 * Backs a ViewPager2 with fragments the caller built beforehand: createFragment hands back the
 * instance at that index and getItemCount the list's size. The list is kept by reference, not
 * copied, so the pager learns of changes to it only through the adapter's notify calls.
 */
package com.DaldeRen.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of fragments: page i shows fragments.get(i).
 */
public class MyPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public MyPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
