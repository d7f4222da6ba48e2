package com.DaldeRen.mytrips;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.DaldeRen.Dpicker;
import com.DaldeRen.adapter.TripCostlistAdapter;
import com.DaldeRen.model.BookingDetail;
import com.DaldeRen.model.CustomerPastTrip;
import com.DaldeRen.model.CustomerTrip;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.RoundImageview;
import com.DaldeRen.model.TripInfo;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen for one trip's details. As an OnMapReadyCallback it gets the GoogleMap asynchronously,
 * once the map is ready.
 */
public class TripDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private TextView txt_start_time, txt_end_date;
    private TextView txt_start_date, toolbar_title;

    private TextView textpersonal, texttriptype, authorisedriver, email, cancelimg, editimg;
    public TextView fromdate;
    private TextView todate, fromtime, totime, drivername, phone;
    private TextView carname, cartype, gobasename, gobaseaddress, resendmailimg, booking_num, txt_distance, km;
    private TextView euro, doneimg;
    private TextView track;
    private TextView txt_time_end, txtEstimatedLayout, txtReward;
    private RoundImageview profimage;
    private LinearLayout button;
    ImageView carimage;
    private LinearLayout btnshare;
    private LinearLayout maplower;
    private LinearLayout maplinear;
    TimePickerDialog tpd;
    private LinearLayout start, end;
    private LinearLayout white, EstimatedLayout, eurokm;
    private RelativeLayout maplayout, transparentView, layoutReward, layoutDistance;
    private View viewReward, viewDistance;
    private RecyclerView rvCost;
    private TripCostlistAdapter tripCostlistAdapter;
    public int noOfTimesCalled = 0;
    AlertDialog.Builder builder1;
    private AppCompatTextView btnLostAndFound, tvDescLostAndFound;
    private ConstraintLayout clLostAndFound;

    /**
     * Null means no marker is recorded as open.
     */
    Marker lastOpened = null;
    GoogleMap googleMap;
    TripInfo tripInfo;
    boolean is_departure_selected, is_arrival_selected;
    boolean isClick = false;
    boolean isClickDone = false;
    CameraUpdate cu;
    double latitude = 0;
    double longitude = 0;
    String booking_date, upcoming_booking_id, select_departure_date, select_arrive_date;

    AlertDialog alert;
    /**
     * Starts as a single space rather than null, so it can be concatenated or compared before any
     * date is chosen.
     */
    String finaldatetime = " ";
    String finaldatetimearr = " ";
    /**
     * One Gson instance is kept and reused.
     */
    Gson gson = new Gson();

    int invers_call_no = 1;
    int invers_call_no_foredit = 1;

    /**
     * This is the release name as text, read once when the activity object is built. It is not the
     * numeric API level.
     */
    String versionRelease = Build.VERSION.RELEASE;
    private Dpicker dpicker;
    Activity act;
    boolean validTime = false;

    Dialog dialog;
    TimePickerDialog.OnTimeSetListener DepartureTimePicker = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {

        }
    };
    public BookingDetail booking_detail;
    ImageButton startjourney, endjourney;
    /**
     * Index 0 is January, the same zero base as Calendar.MONTH.
     */
    String[] MONTHS = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    TimePickerDialog.OnTimeSetListener ArrivalTimePicker = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            is_arrival_selected = true;

            // Hour and minute are not zero-padded, so 09:05 shows as "9h5".
            totime.setText(String.valueOf(hour) + "h" + String.valueOf(minute));
            // Uses the same unpadded values with a colon, so 09:05 is stored as "9:5".
            endetime = String.valueOf(hour) +
                    ":" + String.valueOf(minute);
        }
    };
    Calendar c;
    String enddate;
    String startdate;
    int mCYear, sec, mCMonth, mCDay, aCDay, aCMonth,
            aCYear, aHour, aMinute, dHour, aCYearTemp, aCMonthTemp, aCDayTemp,
            dCYearTemp, dCMonthTemp, dCDayTemp, dMinute, dCYear, dCMonth, dCDay;
    String carid;
    CountDownTimer timerInverse;
    String starttime,arrtime,deptime,endetime,arrival,departure,arrdate,depdate;
    CustomerTrip upcomingmodel;
    CustomerPastTrip pastmodel;
    int checkstartdate;
    int checkstartmonth;
    int checkenddate;
    int checkendmnoth;
    CardView btnChatWithUs;
    int pos,trip;

    /**
     * Starts as an empty list rather than null, so it can be read before any cost data arrives.
     */
    private ArrayList<CustomerTrip.response.trips_info.booking_details.ListOfCost> listOfCost = new ArrayList<>();
}
