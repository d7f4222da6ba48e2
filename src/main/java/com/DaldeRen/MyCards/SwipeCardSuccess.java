/*
 * Shows the confirmation after a successful card swipe and returns the user to the dashboard. The
 * messageSuccess extra, if present, is rendered as HTML. Both the Got it button and the back key
 * start the dashboard with a swipeSuccess extra on a cleared task, then finish this screen.
 */
package com.DaldeRen.MyCards;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;

public class SwipeCardSuccess extends AppCompatActivity {
    String message;

    private TextView txtYourCardWas;
    private ConstraintLayout btnGotIt;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_card_sucess);
        assignViews();
        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("");


        // Without the extra, the text keeps its layout default.
        if(getIntent().hasExtra("messageSuccess")){
            message=getIntent().getStringExtra("messageSuccess");
            txtYourCardWas.setText(Html.fromHtml(message));
        }
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(SwipeCardSuccess.this, Dashboard_Activity.class).putExtra("swipeSuccess","swipeSuccess");
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, including
                // the swipe screens, so the dashboard starts alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; the dashboard is then started the same way as from the
        // button.
        super.onBackPressed();
        Intent intent  = new Intent(SwipeCardSuccess.this, Dashboard_Activity.class).putExtra("swipeSuccess","swipeSuccess");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
    private void assignViews() {
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));
        txtYourCardWas = findViewById(R.id.txtYourCardWas);
        btnGotIt = findViewById(R.id.btnGotIt);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
