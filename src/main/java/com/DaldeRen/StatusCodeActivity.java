/*
 * Shows a fixed "cannot connect" message with one OK button that closes the screen; PutRequest
 * opens it when a reply does not start with "{".
 */
package com.DaldeRen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class StatusCodeActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_code);
        // Stops a touch outside a dialog-style window from closing it, so only the button
        // dismisses the screen.
        setFinishOnTouchOutside(false);
        txtMessage = findViewById(R.id.txtMessage);
        txtMessage.setText(getString(R.string.cannot_connect_try_again_or_contact_gocar));
        findViewById(R.id.buttonok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonok:

                finish();
                break;
        }
    }
}
