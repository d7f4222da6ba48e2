/*
 * Walks the customer through three intro steps before login, each an image, a text and a
 * highlighted bubble taken from arrays that share the step index. onCreate binds the views and
 * draws step 0. Each click on the button advances step and redraws through showStep. Any other
 * click, or the button on the last step, opens LogInActivity and finishes this activity, so Back
 * does not return here. Each step drawn is also reported as a screen view.
 */
package com.DaldeRen.New;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;

/**
 * Three intro steps shown before login. The button moves to the next step and, on the last one,
 * opens LogInActivity; "Log in" skips the rest.
 */
public class onBoardingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * IMAGES and TEXTS must keep the same length as each other and as the three bubbles built in
     * onCreate, and IMAGES.length marks the last step.
     */
    private static final int[] IMAGES = {R.mipmap.onboarding_car, R.mipmap.onboarding_go, R.mipmap.onboarding_lock};
    private static final int[] TEXTS = {R.string.we_are_always_nearby_with_vehicles_in_all_major_irish_cities_and_towns,
            R.string.direct_you_to_your_booked_vehicle, R.string.to_open_your_car_press_and_hold_this_button_until_the_car_unlocks};

    private int step = 0;
    private ImageView imgSlider;
    private TextView txt2, btnText;
    private CardView[] bubbles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        imgSlider = findViewById(R.id.imgSlider);
        txt2 = findViewById(R.id.txt2);
        btnText = findViewById(R.id.btnText);
        bubbles = new CardView[]{findViewById(R.id.imgBubble), findViewById(R.id.imgBubble2), findViewById(R.id.imgBubble3)};
        findViewById(R.id.btn).setOnClickListener(this);
        findViewById(R.id.txtLogin).setOnClickListener(this);
        showStep();
    }

    private void showStep() {
        imgSlider.setImageResource(IMAGES[step]);
        imgSlider.startAnimation(AnimationUtils.loadAnimation(this, R.anim.img_animation));
        txt2.setText(TEXTS[step]);
        // Only the last step (step 2 of 0..2) gets continue_text; steps 0 and 1 get str_continue.
        btnText.setText(step == IMAGES.length - 1 ? R.string.continue_text : R.string.str_continue);
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i].setCardBackgroundColor(ContextCompat.getColor(this, i == step ? R.color.lime : R.color.lightGray));
        }
        // A failure of the analytics call is only logged, so the step is still shown.
        try {
            Bundle bundle = new Bundle();
            // screen_name counts from 1, so step 0 is reported as onboarding_step1.
            bundle.putString("screen_name", "onboarding_step" + (step + 1));
            bundle.putString("screen_class", "/onboarding");
            bundle.putString(CommonUtilities.KEY_CONTENT_GROUP, "onboarding");
            CommonUtilities.trackAppsFirebaseScreenEvent(this, bundle);
        } catch (Exception e) {
            CommonUtilities.writeLogs(this, "onBoardingActivity firebaseScreen event Exception>>> " + e);
        }
    }

    @Override
    public void onClick(View v) {
        // The else branch covers both the login link (any id other than btn) and the button on
        // step 2, where step cannot advance any further.
        if (v.getId() == R.id.btn && step < IMAGES.length - 1) {
            step++;
            showStep();
        } else {
            startActivity(new Intent(this, LogInActivity.class));
            finish();
        }
    }
}
