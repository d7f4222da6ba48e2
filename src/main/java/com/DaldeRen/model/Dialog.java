/*
 * Full-height loading dialog that shows the GIFView from its layout and cannot be cancelled.
 */
package com.DaldeRen.model;

import android.content.Context;
import android.view.View;

import com.DaldeRen.R;

public class Dialog extends android.app.Dialog
{
    GIFView view;

    public Dialog(Context context) {
        super(context, R.style.FullHeightDialog);

        setContentView(R.layout.loading_dialog);

        // Must come after setContentView. Otherwise findViewById finds nothing and the
        // setLayerType call below throws.
        view = (GIFView) findViewById(R.id.progressBar);

        setCancelable(false);

        // software rendering so the GIF animation draws correctly
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }



}
