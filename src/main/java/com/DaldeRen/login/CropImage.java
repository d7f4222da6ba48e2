/*
 * Shows the image at the path in the "imageUri" extra inside a crop view, turned upright from its
 * EXIF orientation and scaled to screen width. OK starts CropImageTask, which crops off the UI
 * thread, stores the bitmap in the static transferDat and finishes with a result code; Cancel
 * finishes with RESULT_CANCELED. The returned Intent carries no data, so the caller reads
 * transferDat after the result arrives. The crop box keeps a fixed aspect ratio unless a "flag"
 * extra is present.
 */
package com.DaldeRen.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.DaldeRen.R;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class CropImage extends Activity{

    CropImageView cropImageView;
    Bitmap croppedImage;
    private static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";
    private static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";
    private static final int ROTATE_NINETY_DEGREES = 90;
    private static final int ON_TOUCH = 1;
    /**
     * Aspect ratio values, default 10:10, saved and restored across recreation under the two keys
     * above.
     */
    private int mAspectRatioX = 10;
    private int mAspectRatioY = 10;
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;
    /**
     * This is overwritten by every crop attempt, so after a failed crop it holds null.
     */
    public static Bitmap transferDat;

    BitmapDrawable bitmapDrawable;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ASPECT_RATIO_X, mAspectRatioX);
        outState.putInt(ASPECT_RATIO_Y, mAspectRatioY);
    }
    @Override
    protected void onResume(){
        super.onResume();
        System.gc();
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mAspectRatioX = savedInstanceState.getInt(ASPECT_RATIO_X);
        mAspectRatioY = savedInstanceState.getInt(ASPECT_RATIO_Y);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        cropImageView = (CropImageView)findViewById(R.id.image_preview);

        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Only the presence of "flag" is checked, not its value.
        if(getIntent().hasExtra("flag")){
            cropImageView.setFixedAspectRatio(false);
        }else {
            cropImageView.setFixedAspectRatio(true);
        }

        cropImageView.setGuidelines(0);
    // If "imageUri" is missing, new File(null) throws. The catch at the end then logs it, and
    // neither button gets a listener.
    try {
        File file = new File(getIntent().getStringExtra("imageUri"));
        int orientation = 0;

        // An unreadable EXIF header leaves orientation at 0, which matches no case below, so the
        // image is shown unrotated.
        try {
            ExifInterface exif = new ExifInterface(file.getPath());
             orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
        }



        int nh;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 1 decodes the file at full resolution.
        options.inSampleSize = 1;

        Bitmap bitmapImage = BitmapFactory.decodeFile(new File(getIntent().getStringExtra("imageUri")).getAbsolutePath(), options);

        if (bitmapImage != null) {
            int rotate=0;

            // Only the three pure rotations are handled; mirrored and normal orientations keep
            // rotate at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate =270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            try {
                Bitmap rotated = rotate(bitmapImage, rotate);
                int width = getResources().getDisplayMetrics().widthPixels;
                float factor;
                // Scales so the width fills the screen and the height keeps the ratio. Example: a
                // screen width of 1080 and a 2160x1440 rotated bitmap give factor 0.5 and nh 720.
                factor = (float)width/rotated.getWidth();
                nh = (int) ( rotated.getHeight() * factor); //(original height / original width) x new width
                Bitmap scaled = Bitmap.createScaledBitmap(rotated, width, nh, true);
                cropImageView.setImageBitmap(scaled);
            }catch (Exception e){
                e.getMessage();
            }

        }

        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CropImageTask().execute();
            }
        });

        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                setResult(RESULT_CANCELED,data);
                finish();
            }
        });
    }catch (Exception e){
        e.printStackTrace();
    }
    }
    /**
     * Returns a new bitmap turned by angle degrees through a Matrix; if that fails, it returns the
     * unrotated source.
     */
    public Bitmap rotate(Bitmap source, int angle) {
        try {
            int width = source.getWidth();
            int height = source.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            Bitmap rotated = Bitmap.createBitmap(source, 0, 0, width, height,
                    matrix, true);
            return rotated;
        }catch (Exception e){
            e.printStackTrace();
            return source;
        }
    }
    public class CropImageTask extends AsyncTask<Void,Void,Boolean>
    {
        com.DaldeRen.model.Dialog progressDialog;
        Bitmap bm;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new Dialog(CropImage.this);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // getCroppedImage runs off the UI thread, and an exception leaves bm null.
            try{
                bm = cropImageView.getCroppedImage();
            }catch (Exception e){
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The returned Boolean is not consulted: bm alone decides transferDat and the result
            // code, so transferDat is overwritten even when it is null.
            transferDat = bm;
            // Dismissing is skipped when the activity is already finishing and its window may be
            // gone.
            if(progressDialog.isShowing() && !isFinishing()){
                progressDialog.dismiss();
            }

            Intent data = new Intent();
            // RESULT_OK is returned only when a crop was produced; a failed crop gives RESULT_CANCELED.
            setResult(bm != null ? RESULT_OK : RESULT_CANCELED,data);
            finish();
        }
    }

}
