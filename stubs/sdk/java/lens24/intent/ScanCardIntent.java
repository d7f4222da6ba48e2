// Stand-in for the card scanner's launch Intent builder (lens24.intent.ScanCardIntent): the camera
// card scanner is not served. The Intent opens ScanCardActivity, which answers at once.
// Result: RESULT_OK with RESULT_CARD_DATA (a Card) and optionally RESULT_CARD_IMAGE (a Bitmap), or
// RESULT_SCAN_CANCELED with RESULT_CANCEL_REASON (CANCEL_REASON_USER or CANCEL_REASON_MANUAL_INPUT).
package lens24.intent;

import android.content.Context;
import android.content.Intent;

public final class ScanCardIntent {

    public static final String RESULT_CARD_DATA = "RESULT_CARD_DATA";
    public static final String RESULT_CARD_IMAGE = "RESULT_CARD_IMAGE";
    public static final String RESULT_CANCEL_REASON = "RESULT_CANCEL_REASON";
    public static final int RESULT_SCAN_CANCELED = 1;
    public static final int CANCEL_REASON_USER = 1;
    public static final int CANCEL_REASON_MANUAL_INPUT = 2;

    static final String EXTRA_TOOLBAR_TITLE = "lens24.intent.TOOLBAR_TITLE";
    static final String EXTRA_VIBRATION_ENABLED = "lens24.intent.VIBRATION_ENABLED";
    static final String EXTRA_SAVE_CARD = "lens24.intent.SAVE_CARD";

    private ScanCardIntent() {
    }

    public static final class Builder {
        private final Intent intent;

        public Builder(Context context) {
            this.intent = new Intent(context, ScanCardActivity.class);
        }

        public Builder setVibrationEnabled(boolean enabled) {
            intent.putExtra(EXTRA_VIBRATION_ENABLED, enabled);
            return this;
        }

        public Builder setToolbarTitle(String title) {
            intent.putExtra(EXTRA_TOOLBAR_TITLE, title);
            return this;
        }

        public Builder setSaveCard(boolean saveCard) {
            intent.putExtra(EXTRA_SAVE_CARD, saveCard);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
