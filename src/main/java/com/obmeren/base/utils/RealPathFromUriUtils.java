/*
 * Turns an image Uri from the system picker into a file path. file Uris give their path directly.
 * Media document Uris are first mapped to a MediaStore Images row. Other content Uris are queried
 * for the DATA column. Any Uri that does not resolve gives null.
 */
package com.obmeren.base.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * File path behind an image Uri returned by the album or the document picker.
 */
public class RealPathFromUriUtils {

    /**
     * The path for a file:// Uri, a media content Uri or a media document Uri; null when the Uri
     * has no path on disk.
     */
    public static String getRealPathFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The scheme test ignores case, so "FILE" counts too.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Media document Uris are checked before the general content case because their id must
        // first be turned into a MediaStore row.
        if (DocumentsContract.isDocumentUri(activity, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A document id is "image:123": the media row 123.
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            // An id not in "type:number" form gives null.
            if (parts.length == 2) {
                try {
                    // A non-numeric row number fails in parseLong and gives null instead of
                    // throwing.
                    Uri mediaUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(parts[1]));
                    return queryData(activity, mediaUri);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(activity, uri);
        }
        return null;
    }

    private static String queryData(Activity activity, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Exceptions from the query, such as a refused permission, are logged and end in null.
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no DATA column, which is turned
                // into null here.
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every exit, including the early return inside
            // the try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
