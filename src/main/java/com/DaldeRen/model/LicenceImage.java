package com.DaldeRen.model;

import android.net.Uri;

import java.io.File;

/**
 * A licence, selfie, permit or passport picture picked for upload: id orders the pictures on
 * screen, key is the multipart form field the file is sent under.
 */
public class LicenceImage {

    private final int id;
    private final File file;
    private final Uri fileUri;
    private final String key;

    public LicenceImage(int id, File file, Uri fileUri, String key) {
        this.id = id;
        this.file = file;
        this.fileUri = fileUri;
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public File getFile() {
        return file;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public String getKey() {
        return key;
    }
}
