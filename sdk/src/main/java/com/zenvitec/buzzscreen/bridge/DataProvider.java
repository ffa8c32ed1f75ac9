/*
 * Content provider that exposes one key-value store over URIs whose last path segment is the key.
 * insert stores the value and, when the cache query parameter is 1, also adds the key to a
 * comma-separated list kept under CACHED_KEYS. query returns the stored value as a one-row cursor,
 * and delete removes the key. DataStorage builds these URIs and reads the CACHED_KEYS list to
 * delete the listed keys.
 */
package com.zenvitec.buzzscreen.bridge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import util.KeyValueStore;

public class DataProvider extends ContentProvider {

    public static final String QUERY_KEY_CACHE = "cache";

    public static final String CACHED_KEYS = "cached_keys";

    public static final String TAG = DataProvider.class.getSimpleName();

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // 로컬 데이터 삭제
        LogHelper.d(TAG, "delete called : " + uri);
        KeyValueStore.remove(uri.getLastPathSegment());
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        LogHelper.d(TAG, "insert called : " + uri + ", " + values.toString());
        // URI의 마지막 path가 key가 된다.
        String key = uri.getLastPathSegment();

        // The value is read from the ContentValues entry named like the key itself, so callers
        // must put it under that same key, as DataStorage.put does.
        String value = values.getAsString(key);

        KeyValueStore.putString(key, value);

        if ("1".equals(uri.getQueryParameter(QUERY_KEY_CACHE))) {
            String cachedKeys = KeyValueStore.getString(CACHED_KEYS,"");
            Set<String> cachedKeySet = new HashSet<String>();
            Collections.addAll(cachedKeySet, cachedKeys.split(","));

            // add returns false for a key already listed: with list a,b, key b skips the write,
            // while key c rewrites the list as a joined set whose order is not kept.
            boolean modified = cachedKeySet.add(key);

            LogHelper.d(TAG, "insert - cachedKeySet : " + cachedKeySet.toString());

            if (modified) {
                KeyValueStore.putString(CACHED_KEYS, TextUtils.join(",", cachedKeySet));
            }
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        KeyValueStore.init(getContext(), "BridgeDataProvider");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        LogHelper.d(TAG, "query called : " + uri);
        String key = uri.getLastPathSegment();

        String value = KeyValueStore.getString(key, null);

        LogHelper.d(TAG, "query result : " + key + ", " + value);

        if (null == value) {
            return null;
        }
        // DataStorage.readCursorValue reads column 1 of a one-row cursor, so VAL must stay second.
        MatrixCursor cursor = new MatrixCursor(new String[] {"KEY", "VAL"}, 2);
        cursor.addRow(new String[] {key, value});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Not supported
        return 0;
    }
}
