/*
 * Backs a two-page pager of trip lists: upcoming trips on page 0 and past trips on page 1, titled
 * from the Titles array.
 */
package com.DaldeRen.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.DaldeRen.mytrips.PastTrip;
import com.DaldeRen.mytrips.UpcomingTrip;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public String[] Titles = {"upcoming", "past"};


    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields PastTrip; getCount limits positions to 0 and 1.
        if (position == 0) {
            return new UpcomingTrip();
        } else {
            return new PastTrip();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
