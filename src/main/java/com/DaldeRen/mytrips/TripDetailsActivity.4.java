package com.DaldeRen.mytrips;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.DaldeRen.Dpicker;
import com.DaldeRen.R;
import com.DaldeRen.TimePickerDialogFixedNougatSpinner;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.BookingDetail;
import com.DaldeRen.model.CustomerTrip;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen for one upcoming booking. It shows the departure and arrival date and time and lets the
 * user pick new ones, departure first, since the arrival picker's lower bound comes from the
 * departure pick.
 */
public class TripDetailsActivity extends AppCompatActivity implements
        OnMapReadyCallback{

    GoogleMap googleMap;
    TimePickerDialog tpd;
    Activity act;
    boolean is_departure_selected;
    boolean is_arrival_selected;
    public BookingDetail booking_detail;
    /**
     * startdate and enddate pad only the month, while booking_date pads both day and month. The
     * stored times use the padded form.
     */
    String startdate,enddate,starttime,endetime,departure,arrival;
    /**
     * Indexed by the zero-based month the DatePicker reports.
     */
    String[] MONTHS = { "January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October",
            "November", "December"};
    int pos, sec;
    private Dpicker dpicker;
    int mCYear, mCMonth, mCDay;
    int aCYear, aCMonth, aCDay;
    int dCYear, dCMonth, dCDay,dHour, dMinute;
    int dCYearTemp, dCMonthTemp, dCDayTemp;
    int aCYearTemp, aCMonthTemp, aCDayTemp;
    String select_departure_date,select_arrive_date;
    int aHour, aMinute;
    Calendar c;
    private TextView txt_start_date, txt_start_time, txt_end_date, txt_time_end;
    String finaldatetime = " ",finaldatetimearr = " ";
    int checkstartdate,checkstartmonth,checkenddate,checkendmnoth;
    CustomerTrip upcomingmodel;
    String booking_date;

    /**
     * On release 4.4.4 only even-numbered calls open a time picker. Departure, arrival and the
     * retry after a rejected time all share this one counter, so they share its parity.
     */
    public int noOfTimesCalled = 0;


    String deptime,arrtime,depdate,arrdate;

    String versionRelease = Build.VERSION.RELEASE;
    boolean validTime = false;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Group 0 holds every item added without a group, so this hides all such items of
        // menu_main.
        menu.setGroupVisible(0, false);
        return true;


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }



        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }





    /**
     * True only when departure is strictly earlier than arrival. Equal times, or a value that does
     * not match "dd/MM/yyyy HH:mm", give false. The parsed strings are also kept in departure and
     * arrival.
     */
    private boolean isDateValid() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            departure = booking_detail.departure_time;
            Date departureDate = sdf.parse(departure);
            arrival = booking_detail.arrival_time;
            Date arrivalDate = sdf.parse(arrival);

            if (departureDate.compareTo(arrivalDate) < 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void pickDeparture() {
        final int todayday = c.get(Calendar.DAY_OF_MONTH), todaymonth = c.get(Calendar.MONTH), todayyear = c.get(Calendar.YEAR);
        dpicker = new Dpicker(act);
        dpicker.setDateCallBack(new Dpicker.DateCallBack() {

            @Override
            public void onDateSelected(DatePicker dp, int selYear, int selMonth,
                                       int selDay) throws ParseException {
                // Compares year, then month, then day. If today is day 10 of month index 2, day 28
                // of month index 1 in the same year is refused, while day 1 of month index 3 is
                // accepted.
                if ((selYear < todayyear)
                        || ((selMonth < todaymonth) && selYear == todayyear)
                        || ((selDay < todayday) && selYear == todayyear && selMonth == todaymonth)) {
                    Toast.makeText(
                            act,
                            "" + getResources().getString(R.string.txt_you_can_not_select_past_dates),
                            Toast.LENGTH_SHORT).show();
                } else {
                    dCDayTemp = selDay;
                    dCMonthTemp = selMonth;
                    dCYearTemp = selYear;

                    select_departure_date =      DateFormat.format("EEEE", new Date(selYear, selMonth, selDay-1)) .toString()+" "+String.valueOf(MONTHS[selMonth]).toString()+" "+String.valueOf(selDay).toString();

                    // The month is zero-based, hence +1. Month index 2 on day 5 gives "5/03/"
                    // followed by the year.
                    if (String.valueOf(selMonth + 1).length() == 1) {
                        String productPrice = "0" + (selMonth + 1);
                        startdate = String.valueOf(selDay) + "/"
                                + productPrice + "/" + selYear;
                    } else {
                        startdate = String.valueOf(selDay) + "/"
                                + (selMonth + 1) + "/" + selYear;
                    }
                    // Shared with pickArrival and read by setDateLable, so the time confirmed next
                    // is joined to whichever date was picked last.
                    booking_date = String.format("%02d/%02d", selDay,
                            (selMonth + 1)) + "/" + selYear;

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/mm/yyyy");

                    try {

                        Date todaysdate = sdf.parse(selDay+"/"+selMonth+"/"+selYear);
                        Date  strDate = sdf.parse(todayday+"/"+todaymonth+"/"+todayyear);


                        // These become the lower bound for pickArrival.
                        mCYear = selYear;
                        mCDay = selDay;
                        mCMonth = selMonth;
                        boolean isCurrentdate =isCurrentDate(todaysdate,strDate);

                        if (versionRelease.equals("4.4.4")) {
                            if (noOfTimesCalled%2 == 0) {
                                show_timpepicker(0,isCurrentdate);
                            }
                            noOfTimesCalled++;
                        } else {
                            show_timpepicker(0,isCurrentdate);
                        }

                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }



                    checkstartdate = Integer.valueOf(selDay);
                    checkstartmonth = Integer.valueOf(selMonth + 1);



                }

            }

            // Snaps the spinner back to today as soon as it is moved onto an earlier date.
            @Override
            public void onDateChangedd(DatePicker dp, int selYear,
                                       int selMonth, int selDay) {
                if (selYear < todayyear) {
                    dp.updateDate(todayyear, todaymonth, todayday);
                }
                if (selMonth < todaymonth && selYear == todayyear) {
                    dp.updateDate(todayyear, todaymonth, todayday);
                }
                if (selDay < todayday && selYear == todayyear && selMonth == todaymonth) {
                    dp.updateDate(todayyear, todaymonth, todayday);
                }
            }
        }, dCYear,
                dCMonth, dCDay, false);

    }


    public boolean isCurrentDate(Date selectdate, Date todaysdate) {
        return selectdate.equals(todaysdate);
    }

    /**
     * The lower bound is the last departure date picked (mC*), not today.
     */
    public void pickArrival() {
        int todaymonth,todayyear,todayday;
        todayyear = c.get(Calendar.YEAR);
        todaymonth = c.get(Calendar.MONTH);
        todayday = c.get(Calendar.DAY_OF_MONTH);
        dpicker = new Dpicker(act);

        dpicker.setDateCallBack(new Dpicker.DateCallBack() {
            @Override
            public void onDateSelected(DatePicker dp, int selYear, int selMonth,
                                       int selDay) throws java.text.ParseException {
                // Same year, then month, then day order as pickDeparture, but measured from the
                // departure date.
                if (selYear < mCYear
                        || (selMonth < mCMonth && selYear == mCYear)
                        || (selDay < mCDay && selYear == mCYear
                        && selMonth == mCMonth)) {
                    Toast.makeText(act,
                            "" +"You can not select past dates",
                            Toast.LENGTH_SHORT).show();
                } else {
                    aCDayTemp = selDay;
                    aCMonthTemp = selMonth;
                    aCYearTemp = selYear;

                    enddate = String.valueOf(selDay) + "/"
                            + (selMonth + 1) + "/" + selYear;



                    select_arrive_date=DateFormat.format("EEEE",new Date(selYear,selMonth,selDay-1)).toString()+" "+String.valueOf(MONTHS[selMonth]).toString()+" "+String.valueOf(selDay).toString();

                    booking_date = String.format("%02d/%02d", selDay,
                            (selMonth + 1)) + "/" + selYear;

                    SimpleDateFormat sdf = new SimpleDateFormat("dd/mm/yyyy");

                    try {

                        Date todaysdate = sdf.parse(selDay+"/"+selMonth+"/"+selYear);
                        Date strDate = sdf.parse(todayday+"/"+todaymonth+"/"+todayyear);
                        boolean isCurrentDate;

                        isCurrentDate = isCurrentDate(todaysdate,strDate);

                        if (versionRelease.equals("4.4.4")) {
                            if (noOfTimesCalled%2 == 0) {
                                show_timpepicker(1,isCurrentDate);
                            }
                            noOfTimesCalled++;
                        } else {
                            show_timpepicker(1,isCurrentDate);
                        }
                    } catch (java.text.ParseException e) {
                        e.printStackTrace();
                    }


                    // Overwrites the unpadded enddate set above. This padded form is the one that
                    // remains.
                    if (String.valueOf(selMonth + 1).length() == 1) {
                        String productPrice = "0" + (selMonth + 1);
                        enddate = String.valueOf(selDay) + "/"
                                + productPrice + "/" + selYear;
                    } else {
                        enddate = String.valueOf(selDay) + "/"
                                + (selMonth + 1) + "/" + selYear;
                    }

                    checkenddate = Integer.valueOf(selDay);
                    checkendmnoth = Integer.valueOf(selMonth + 1);

                }
            }


            @Override
            public void onDateChangedd(DatePicker dp, int selYear,
                                       int selMonth, int selDay) {
                // Snaps the spinner back to the departure date when moved before it.
                if (selYear < mCYear) {
                    dp.updateDate(mCYear, mCMonth, mCDay);
                }
                if (selMonth < mCMonth && selYear == mCYear) {
                    dp.updateDate(mCYear, mCMonth, mCDay);
                }
                if (selDay < mCDay && selYear == mCYear && selMonth == mCMonth) {
                    dp.updateDate(mCYear, mCMonth, mCDay);
                }
            }
        }, aCYear,
                aCMonth, aCDay, false);
    }


    /**
     * 0 selects departure. Any other value opens the dialog with the arrival time, but
     * setDateLable acts only on 0 and 1.
     */
    private void show_timpepicker(final int settextdate, final boolean isCurrentDate) {

        int typeToSlect = settextdate==0 ? 0:1;


        final Calendar c = Calendar.getInstance();


        // Starts from the last confirmed time of the chosen side.
        int mHour, mMinute;
        if (typeToSlect==0) {
            mHour = dHour;
            mMinute = dMinute;
        }
        else {
            mHour = aHour;
            mMinute = aMinute;
        }


        tpd = new TimePickerDialogFixedNougatSpinner(
                TripDetailsActivity.this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // Only a pick for today is checked against the clock. Other dates accept
                        // any time.
                        if (isCurrentDate) {

                            final Calendar cal = Calendar.getInstance();

                            // create a Calendar with input hour/minute in the same day as our base calendar
                            final Calendar time = Calendar.getInstance();
                            time.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            time.set(Calendar.MINUTE, minute);
                            // Seconds are zeroed, so picking the current minute fails. At
                            // 10:15:30, a pick of 10:15 becomes 10:15:00, which is earlier, and is
                            // refused.
                            time.set(Calendar.SECOND, 0);
                            //check if time is valid by comparing to base time
                            if (cal.compareTo(time) > 0) {
                                //invalid
                                validTime = false;
                            } else {
                                //valid
                                validTime = true;
                            }

                            if (validTime) {
                                setDateLable(settextdate, hourOfDay, minute);
                            } else {
                                // A refused time shows the toast and reopens the dialog. This
                                // repeats until a valid time is picked or the dialog is dismissed.
                                if (versionRelease.equals("4.4.4")) {
                                    if (noOfTimesCalled % 2 == 0) {
                                        CommonUtilities.ShowToast(act, "Time selections must be in the future");
                                        show_timpepicker(settextdate, isCurrentDate);
                                    }
                                    noOfTimesCalled++;
                                } else {
                                    CommonUtilities.ShowToast(act, "Time selections must be in the future");
                                    show_timpepicker(settextdate, isCurrentDate);
                                }
                            }
                        } else {
                            setDateLable(settextdate, hourOfDay, minute);
                        }
                    }


                }, mHour, mMinute, true) {
        };

        // Showing a dialog on an activity that is finishing can fail, so it is skipped then.
        if(!act.isFinishing()) {
            tpd.show();
        }



    }



    /**
     * Runs only after a time is accepted. It commits the held date, updates the labels and writes
     * the booking time.
     */
    private void setDateLable(int settextdate, int hourOfDay, int minute)
    {

        //for start date with time
        if (settextdate == 0) {
            dCDay = dCDayTemp;
            dCMonth = dCMonthTemp;
            dCYear = dCYearTemp;
            dHour = hourOfDay;
            dMinute = minute;
            Math.log10(hourOfDay);
            Math.log10(minute);
            is_departure_selected = true;
            txt_start_date.setText(select_departure_date);
            // Display form, e.g. hour 9 and minute 5 give "09h05".
            String starthour = String.format(Locale.getDefault(), "%02dh%02d", hourOfDay, minute);
            txt_start_time.setText(starthour);

            starttime = booking_date+" "+String.format("%02d:%02d", hourOfDay, minute);

            // Stored as "dd/MM/yyyy HH:mm", the pattern isDateValid parses.
            booking_detail.departure_time = booking_date+" "+String.format("%02d:%02d", hourOfDay, minute);
        }


        if (settextdate == 1) {
            aCDay = aCDayTemp;
            aCMonth = aCMonthTemp;
            aCYear = aCYearTemp;
            aHour = hourOfDay;
            aMinute = minute;
            Math.log10(hourOfDay);
            Math.log10(minute);
            is_arrival_selected = true;
            txt_end_date.setText(select_arrive_date);
            String arrivalhour = String.format(Locale.getDefault(), "%02dh%02d", hourOfDay, minute);
            txt_time_end.setText(arrivalhour);

            endetime = booking_date+" "+String.format("%02d:%02d", hourOfDay, minute);

            booking_detail.arrival_time = booking_date+" "+String.format("%02d:%02d", hourOfDay, minute);


        }


    }


    public void alertdialog(Context context, String messege) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messege);
        builder.setTitle(context.getString(R.string.app_name));

        // The dialog can only be left through Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton(
                context.getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The preference flag is set before the cancel task starts.
                        CommonUtilities.setBooleanPreference(TripDetailsActivity.this,CommonUtilities.isInverseRunning, true);
                        CancelBooking cancelBooking = new CancelBooking();
                        cancelBooking.execute();
                    }
                });
        builder.setNegativeButton(
                context.getString(R.string.no),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();


                    }
                });

        AlertDialog alert = builder.create();
        if (!isFinishing()) {
            alert.show();
        }

    }

    /**
     * Returns 0 when the platform has no status_bar_height dimension.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setDateTime() {
        // The booking at sec/pos is read from the "upcoming_trip" JSON stored in preferences. An
        // index out of range throws.
        String json_upcoming_trip = CommonUtilities.getPreference(act, "upcoming_trip");
        upcomingmodel = new Gson().fromJson(json_upcoming_trip, CustomerTrip.class);
        // Start and end times must have at least 5 characters, hour at 0-1 and minute at 3-4.
        // "14:30" gives "14h30". Anything shorter throws.
        deptime = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_time().substring(0, 2) + "h" + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_time().substring(3, 5);
        arrtime = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_time().substring(0, 2) + "h" + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_time().substring(3, 5);
        depdate = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_day() + " " + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_month() + " " + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getStart_date();
        arrdate = upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_day() + " " + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_month() + " " + upcomingmodel.response.getTrips_info().get(sec).getBooking_details().get(pos).getEnd_date();

        txt_start_date.setText(depdate);
        txt_end_date.setText(arrdate);
        txt_start_time.setText(deptime);
        txt_time_end.setText(arrtime);
        // With the initial single-space values, isDateValid cannot parse these and returns false
        // until both times are picked again.
        booking_detail.departure_time = finaldatetime;
        booking_detail.arrival_time = finaldatetimearr;

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }
}
