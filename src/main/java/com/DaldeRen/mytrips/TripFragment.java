/*
 * Shows two trip lists, upcoming and past, as pages of a ViewPager2, with two buttons serving as
 * tabs. Swipes and button taps both pass through setBackGround, which keeps the highlighted button
 * in step with the visible page. The page index decides everything: 0 is UpcomingTrip and 1 is
 * PastTrip, in the order they are added to the list. The fragment also hides the search and logout
 * items in the host menu and opens SplashScreen from the settings item.
 */
package com.DaldeRen.mytrips;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.DaldeRen.R;
import com.DaldeRen.SplashScreen;
import com.DaldeRen.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TripFragment extends Fragment{


    Button btnUpComingTrip,btnPastTrip;
    /**
     * Page order matters: index 0 is UpcomingTrip and index 1 is PastTrip, and setBackGround and
     * both button handlers rely on this order.
     */
    private List<Fragment> fragments;
    private ViewPager2 mViewPager;
    private MyPagerAdapter pagerAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lets this fragment adjust the host's options menu in onCreateOptionsMenu.
        setHasOptionsMenu(true);
        mViewPager = (ViewPager2) view.findViewById(R.id.pager);
        btnUpComingTrip = view.findViewById(R.id.btnUpComingTrip);
        btnPastTrip = view.findViewById(R.id.btnPastTrip);

        fragments = new ArrayList<>();
        fragments.add(new UpcomingTrip());
        fragments.add(new PastTrip());

        pagerAdapter = new MyPagerAdapter(getActivity(),fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        // The starting highlight matches page 0, which was selected just above.
        btnPastTrip.setBackground(getResources().getDrawable(R.drawable.unselected_tab));
        btnUpComingTrip.setBackground(getResources().getDrawable(R.drawable.selected_tab));

        // Swipes arrive here, and setBackGround moves the highlight to the newly selected page.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mViewPager.setCurrentItem(position);
                setBackGround(position);
            }
        });

        btnUpComingTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // A tap selects its page and sets the highlight directly; if the page changes, the
                // callback above runs setBackGround again with the same index, which gives the
                // same result.
                mViewPager.setCurrentItem(0);
                setBackGround(0);
            }
        });

        btnPastTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                mViewPager.setCurrentItem(1);
                setBackGround(1);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Expects the host menu to already contain action_search and action_logout; both are
        // hidden while this fragment is shown.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        MenuItem logOut = menu.findItem(R.id.action_logout);
        menuItem.setVisible(false);
        logOut.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item starts SplashScreen as a new activity.
        if (id == R.id.action_settings) {
            startActivity(new Intent(getActivity(), SplashScreen.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        getActivity();
    }

    /**
     * Position 0 highlights the upcoming button; any other position, such as 1, highlights the
     * past button.
     */
    void setBackGround(int pos)
    {
        if(pos==0)
        {

            btnPastTrip.setBackground(getResources().getDrawable(R.drawable.unselected_tab));
            btnUpComingTrip.setBackground(getResources().getDrawable(R.drawable.selected_tab));

        }else
        {
            btnPastTrip.setBackground(getResources().getDrawable(R.drawable.selected_tab));
            btnUpComingTrip.setBackground(getResources().getDrawable(R.drawable.unselected_tab));
        }
    }
}
