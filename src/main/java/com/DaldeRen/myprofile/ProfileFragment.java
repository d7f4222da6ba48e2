/*
 * Shows the customer's profile area as a swipeable pager, with two buttons acting as tabs.
 * setUpPager parses the cached "customer_detail" JSON and picks the pages: either
 * MyProfileFragment alone, with the drivers button hidden, or MyProfileFragment followed by
 * AuthorizedDriversFragment. Button clicks move the pager and page changes restyle the buttons,
 * both through setBackGround, so the highlighted tab and the current page stay in step. The pager
 * is built in onViewCreated, after the layout has been inflated.
 */
package com.DaldeRen.myprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.DaldeRen.R;
import com.DaldeRen.adapter.MyPagerAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.LoginRespose;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileFragment extends Fragment {

    public static LoginRespose model;
    Button btnAuthorisedDrivers, btnMyProfile;
    /**
     * Filled in setUpPager from the cached record; when it is null no pages are added.
     */
    public LoginRespose loginRespose;
    private List<Fragment> fragments;
    private ViewPager2 mViewPager;
    private MyPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setUpPager(view);
    }


    void setUpPager(View mView) {
        // Without an attached activity the preference is not read, and loginRespose keeps whatever
        // value it already had.
        if (getActivity() != null) {
            /*Create Gson object*/
            Gson gson = new Gson();
            String lResponse = CommonUtilities.getPreference(getActivity(), "customer_detail");
            loginRespose = gson.fromJson(lResponse, LoginRespose.class);
        }
        mViewPager = (ViewPager2) mView.findViewById(R.id.pager);
        btnAuthorisedDrivers = (Button) mView.findViewById(R.id.btnAuthorisedDrivers);
        btnMyProfile = (Button) mView.findViewById(R.id.btnMyProfile);
        fragments = new ArrayList<>();
        // A null record leaves the page list empty, so the pager gets an adapter with no pages.
        if (loginRespose != null) {
            // Both single-page branches need registration_type "2" and employee_role "1". With
            // profile_type "1" or "2" only the profile page is shown and the drivers button is
            // hidden. Any other combination, for example registration_type "1", gets both pages.
            if (loginRespose.response.getUser_info().getProfile_type().equals("2") && loginRespose.response.getUser_info().getRegistration_type().equals("2") && loginRespose.response.getUser_info().getEmployee_role().equals("1")) {
                fragments.add(new MyProfileFragment());
                btnAuthorisedDrivers.setVisibility(View.GONE);
            } else if (loginRespose.response.getUser_info().getProfile_type().equals("1") && loginRespose.response.getUser_info().getRegistration_type().equals("2") && loginRespose.response.getUser_info().getEmployee_role().equals("1")) {
                fragments.add(new MyProfileFragment());
                btnAuthorisedDrivers.setVisibility(View.GONE);
            } else {
                fragments.add(new MyProfileFragment());
                fragments.add(new AuthorizedDriversFragment());
            }
        }

        pagerAdapter = new MyPagerAdapter(getActivity(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // Initial styling marks My Profile as selected, matching page 0 set just above.
        btnAuthorisedDrivers.setBackground(getResources().getDrawable(R.drawable.unselected_tab));
        btnAuthorisedDrivers.setTextColor(getResources().getColor(R.color.color_414042));
        btnMyProfile.setBackground(getResources().getDrawable(R.drawable.selected_tab));
        btnMyProfile.setTextColor(getResources().getColor(R.color.black));
        // Swipes and programmatic page changes both restyle the buttons for the newly selected
        // page.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mViewPager.setCurrentItem(position);
                setBackGround(position);
            }
        });
        btnMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(0);
                setBackGround(0);
            }
        });
        btnAuthorisedDrivers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is the drivers page, which exists only in the two-page case where this
                // button stays visible.
                mViewPager.setCurrentItem(1);
                setBackGround(1);
            }
        });
    }

    void setBackGround(int position) {
        // Position 0 highlights My Profile; any other position highlights Authorised Drivers. The
        // selected tab gets black text and the other gets color_414042.
        if (position == 0) {
            btnAuthorisedDrivers.setBackground(getResources().getDrawable(R.drawable.unselected_tab));
            btnAuthorisedDrivers.setTextColor(getResources().getColor(R.color.color_414042));
            btnMyProfile.setBackground(getResources().getDrawable(R.drawable.selected_tab));
            btnMyProfile.setTextColor(getResources().getColor(R.color.black));
        } else {
            btnAuthorisedDrivers.setBackground(getResources().getDrawable(R.drawable.selected_tab));
            btnAuthorisedDrivers.setTextColor(getResources().getColor(R.color.black));
            btnMyProfile.setBackground(getResources().getDrawable(R.drawable.unselected_tab));
            btnMyProfile.setTextColor(getResources().getColor(R.color.color_414042));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
