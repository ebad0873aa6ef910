package me.bralalix.minuttaxiuz.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Utility class to get a file path by its URI
 */
public class PathUtil {

    /**
     * Get the absolute path from uri
     *
     * @param context - context of your activity or fragment
     * @param uri     - uri of your file taken from Intent
     * @return - absolute path of the file
     */
    public static String getPath(final Context context, final Uri uri) {
        // Starts as the given URI. The document branches below may replace it with a provider URI
        // to query instead.
        Uri uriPath = uri;
        String[] selectionArgs = null;
        String selection = null;

        // Only document URIs from the three recognised providers are rewritten. Every other URI
        // goes straight to the scheme checks below.
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // Example: document id "primary:DCIM/a.jpg" gives split[1] "DCIM/a.jpg", which is
                // returned under the external storage root. The volume prefix is dropped.
                final String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The document id is read as a number and appended as the last path segment. For
                // example, id 42 queries row 42 of the public downloads URI. Ids that are not plain
                // numbers, as newer versions give, are not resolved.
                try {
                    uriPath = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    uriPath = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uriPath = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uriPath = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The media row is chosen by _id, taken from the part after the colon. For
                // example, "image:17" queries id 17 in the image table.
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        // Content URIs are resolved by reading the DATA column. File URIs already carry their
        // path.
        if ("content".equalsIgnoreCase(uriPath.getScheme())) {

            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                cursor = contentResolver.query(uriPath, projection, selection, selectionArgs, null);
                // Throws if the result has no DATA column. Both that and a null cursor end in the
                // catch below and return null.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read. An empty result falls through to null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uriPath.getScheme())) {
            return uriPath.getPath();
        }
        // Reached for any other scheme, an empty result or a failed query.
        return null;
    }

    /**
     * @param uri - The Uri to check
     * @return - Whether the Uri authority is ExternalStorageProvider
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri - The Uri to check
     * @return - Whether the Uri authority is DownloadsProvider
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri - The Uri to check
     * @return - Whether the Uri authority is MediaProvider
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
