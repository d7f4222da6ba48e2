// Stand-in for the card scanner's camera screen (lens24): there is no camera card scanner in this
// build, so the screen closes at once and asks the caller for manual input
// (RESULT_SCAN_CANCELED with CANCEL_REASON_MANUAL_INPUT).
package lens24.intent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ScanCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(ScanCardIntent.RESULT_CANCEL_REASON, ScanCardIntent.CANCEL_REASON_MANUAL_INPUT);
        setResult(ScanCardIntent.RESULT_SCAN_CANCELED, result);
        finish();
    }
}
