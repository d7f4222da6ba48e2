// Stand-in for the image picker library (com.github.dhaval2404.imagepicker.ImagePicker): the
// library is not served. The builder starts ImagePickerActivity, which takes a photo with the
// system camera or picks one with the system picker, copies it into a file of the app and returns
// it to the caller's onActivityResult as a file:// Uri (RESULT_OK), or RESULT_ERROR with a message.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class ImagePicker {

    public static final int RESULT_ERROR = 64;

    static final String EXTRA_CAMERA_ONLY = "imagepicker.CAMERA_ONLY";
    static final String EXTRA_GALLERY_ONLY = "imagepicker.GALLERY_ONLY";
    static final String EXTRA_CROP = "imagepicker.CROP";
    static final String EXTRA_MAX_SIZE_KB = "imagepicker.MAX_SIZE_KB";
    static final String EXTRA_ERROR = "imagepicker.ERROR";

    private ImagePicker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static Builder with(Activity activity) {
            return new Builder(activity, null);
        }

        public static Builder with(Fragment fragment) {
            return new Builder(fragment.requireActivity(), fragment);
        }

        /** The message of a RESULT_ERROR result. */
        public static String getError(Intent data) {
            String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
            return error != null ? error : "Unknown error";
        }
    }

    public static final class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private boolean cameraOnly;
        private boolean galleryOnly;
        private boolean crop;
        private int maxSizeKb;

        private Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        /** Take the image with the camera. */
        public Builder cameraOnly() {
            cameraOnly = true;
            galleryOnly = false;
            return this;
        }

        /** Pick an existing image. */
        public Builder galleryOnly() {
            galleryOnly = true;
            cameraOnly = false;
            return this;
        }

        /** Asks for cropping; this build has no crop screen, so the image comes back whole. */
        public Builder crop() {
            crop = true;
            return this;
        }

        /** The returned file is re-encoded until it is at most this many kilobytes. */
        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        /** The result arrives in onActivityResult of the activity or fragment, with this request code. */
        public void start(int requestCode) {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra(EXTRA_CAMERA_ONLY, cameraOnly);
            intent.putExtra(EXTRA_GALLERY_ONLY, galleryOnly);
            intent.putExtra(EXTRA_CROP, crop);
            intent.putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb);
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
