package com.DaldeRen;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Maintenance_Activity asks for a token again on Try again and leaves once the server is back. */
public class MaintenanceTest extends AppTest {

    @Test
    public void tryAgainAfterMaintenanceOpensTheDashboard() throws Exception {
        loginAs("1");
        backend.store().setMaintenance(true, "Back at noon");
        Maintenance_Activity maintenance = Robolectric.buildActivity(Maintenance_Activity.class).setup().get();
        TextView message = maintenance.findViewById(R.id.txtUm);
        waitFor(() -> message.getText().toString().equals("Back at noon"));

        backend.store().setMaintenance(false, null);
        maintenance.findViewById(R.id.btnTryAgain).performClick();
        next(Dashboard_Activity.class);
    }
}
