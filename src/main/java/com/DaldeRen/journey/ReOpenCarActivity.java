package com.DaldeRen.journey;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.databinding.ActivityReOpenCarBinding;
import com.DaldeRen.model.LiberkeeLockUnlock;
import com.DaldeRen.serverAccess.ServerAccess;

/**
 * Reopens the car of an ended trip, or closes it again, from the lost-and-found panel of the
 * trip's details. The extras give the booking, its car and the door status the trip ended with:
 * "unlocked" offers closing the car, anything else reopening it. Pressing and holding the button
 * sends the door command (request reopen_car); while the car's box carries it out the service
 * answers door_request_status "0" and the command is sent again after
 * CommonUtilities.key_inverse_interval seconds, with the ring turning until "1" (done, the new door
 * status is shown) or "2" (refused, with the service's message).
 */
public class ReOpenCarActivity extends AppCompatActivity {

    private ActivityReOpenCarBinding binding;
    private Activity act;
    private String bookingId, carId, doorStatus;
    /**
     * Counts the requests of one door command, from 1; sent as invers_call_no.
     */
    private int reopenCallNo = 1;
    private CountDownTimer timerReopen;
    private boolean isRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        binding = ActivityReOpenCarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.applyAllSideInsets(binding.mainCnt);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
        }

        bookingId = getIntent().getStringExtra(CommonUtilities.key_reopen_booking_id);
        carId = getIntent().getStringExtra(CommonUtilities.key_reopen_car_id);
        doorStatus = getIntent().getStringExtra(CommonUtilities.key_door_status);
        showDoorStatus();

        binding.rlLockUnlock.setOnLongClickListener(v -> {
            if (isRunning) {
                return true;
            }
            if (CommonUtilities.isConnectingToInternet(act)) {
                reopenCallNo = 1;
                setRunning(true);
                new ReOpenCar(isOpen() ? "lock" : "unlock").execute();
            } else {
                CommonUtilities.alertdialog(act, getString(R.string.val_internet));
            }
            return true;
        });
    }

    private boolean isOpen() {
        return "unlocked".equals(doorStatus);
    }

    /**
     * Title, texts and picture for the command the door status calls for.
     */
    private void showDoorStatus() {
        boolean open = isOpen();
        binding.toolbarTitle.setText(open ? R.string.close_the_vehicle : R.string.reopen_the_vehicle);
        binding.txtMsgReady.setText(open ? R.string.lock_your_car : R.string.unlock_your_car);
        binding.txtMsg.setText(open ? R.string.to_lock_car_press_hold : R.string.to_open_your_car_press_and_hold_this_button_until_the_car_unlocks);
        binding.imgLockUnlock.setImageResource(open ? R.mipmap.eu_unlock_vehicle : R.mipmap.eu_lock_vehicle);
    }

    /**
     * The turning ring and "Connecting…" show while a command is on its way.
     */
    private void setRunning(boolean running) {
        isRunning = running;
        binding.circularProgressBar.setVisibility(running ? View.VISIBLE : View.INVISIBLE);
        binding.txtWaitLiberkee.setVisibility(running ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerReopen != null) {
            timerReopen.cancel();
        }
    }

    /**
     * One reopen_car request for the command ("unlock" or "lock").
     */
    private class ReOpenCar extends AsyncTask<String, Void, LiberkeeLockUnlock> {
        private final String command;

        ReOpenCar(String command) {
            this.command = command;
        }

        @Override
        protected LiberkeeLockUnlock doInBackground(String... strings) {
            String[] key = {"customer_id", "booking_id", "car_id", "status", "invers_call_no"};
            String[] value = {CommonUtilities.getPreference(act, "customer_id"), bookingId, carId, command, String.valueOf(reopenCallNo)};
            return new ServerAccess().liberkeeCarLockUnlock(act, key, value, "reopen_car");
        }

        @Override
        protected void onPostExecute(LiberkeeLockUnlock model) {
            if (isFinishing()) {
                return;
            }
            if (model == null || model.response == null) {
                setRunning(false);
                CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
                return;
            }
            if (!"Success".equals(model.response.status) || model.response.car_info == null) {
                setRunning(false);
                CommonUtilities.alertdialog(act, model.response.msg);
                return;
            }
            LiberkeeLockUnlock.response.car_info info = model.response.car_info;
            if ("0".equals(info.door_request_status)) {
                // the car's box has not carried the command out yet: ask again after the interval
                if (timerReopen != null) {
                    timerReopen.cancel();
                }
                timerReopen = new CountDownTimer(CommonUtilities.key_inverse_interval * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        reopenCallNo++;
                        if (CommonUtilities.isConnectingToInternet(act)) {
                            new ReOpenCar(command).execute();
                        } else {
                            setRunning(false);
                            CommonUtilities.alertdialog(act, getString(R.string.val_internet));
                        }
                    }
                }.start();
                return;
            }
            setRunning(false);
            reopenCallNo = 1;
            if ("1".equals(info.door_request_status)) {
                doorStatus = info.door_status;
                showDoorStatus();
            }
            CommonUtilities.alertdialog(act, info.message);
        }
    }
}
