// Stand-in for the image picker library's screen (com.github.dhaval2404.imagepicker): opens the
// system camera (into a file shared through the app's FileProvider, authority
// "<package>.fileProvider") or the system image picker, copies the image into a file under the
// app's external Pictures folder, shrinks it to the requested size and returns its file:// Uri.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {

    private static final String TAG = "ImagePickerActivity";
    private static final int RC_CAMERA = 1;
    private static final int RC_GALLERY = 2;
    private static final String STATE_CAMERA_FILE = "camera_file";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path != null ? new File(path) : null;
            return;
        }
        // The crop flag is only logged and the whole image is returned, unlike the library, which
        // opens a crop screen before handing the image back.
        if (getIntent().getBooleanExtra(ImagePicker.EXTRA_CROP, false)) {
            Log.i(TAG, "crop requested; this build has no crop screen, the whole image is returned");
        }
        try {
            if (getIntent().getBooleanExtra(ImagePicker.EXTRA_CAMERA_ONLY, false)) {
                startCamera();
            } else {
                // When neither cameraOnly nor galleryOnly was set, the system picker opens at
                // once, unlike the library, which first asks the user to choose between camera and
                // gallery.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(pick, RC_GALLERY);
            }
        } catch (Exception e) {
            finishWithError("Could not open the image source: " + e.getMessage());
        }
    }

    private void startCamera() throws IOException {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = newImageFile();
        try {
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", cameraFile);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            // The folder is not shared through the app's FileProvider: the camera returns a small
            // bitmap in the "data" extra instead.
            Log.w(TAG, "camera output file not shareable, using the camera's bitmap: " + e.getMessage());
        }
        startActivityForResult(capture, RC_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (cameraFile != null) {
                cameraFile.delete();
            }
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            File file;
            if (requestCode == RC_CAMERA) {
                file = cameraImage(data);
            } else {
                file = copyPicked(data);
            }
            compress(file, getIntent().getIntExtra(ImagePicker.EXTRA_MAX_SIZE_KB, 0));
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        } catch (Exception e) {
            finishWithError("Could not read the image: " + e.getMessage());
        }
    }

    private File cameraImage(Intent data) throws IOException {
        if (cameraFile != null && cameraFile.length() > 0) {
            return cameraFile;
        }
        Bitmap bitmap = data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        if (bitmap == null) {
            throw new IOException("the camera returned no image");
        }
        File file = cameraFile != null ? cameraFile : newImageFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private File copyPicked(Intent data) throws IOException {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            throw new IOException("no image was picked");
        }
        File file = newImageFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Re-encodes the image as JPEG at falling quality until it fits in maxSizeKb (0: no limit). */
    private static void compress(File file, int maxSizeKb) throws IOException {
        long limit = maxSizeKb * 1024L;
        if (maxSizeKb <= 0 || file.length() <= limit) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        byte[] bytes = null;
        for (int quality = 90; quality >= 10; quality -= 10) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            if (bytes.length <= limit) {
                break;
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private File newImageFile() throws IOException {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("IMG_", ".jpg", dir);
    }

    private void finishWithError(String message) {
        Log.w(TAG, message);
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, message));
        finish();
    }
}
