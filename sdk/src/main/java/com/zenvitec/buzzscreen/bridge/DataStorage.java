package com.zenvitec.buzzscreen.bridge;

import android.annotation.SuppressLint;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenvitec.lib.BuzzLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
public class DataStorage {

    public interface AsyncQueryListener {
        void onQueryComplete(String value);
    }

    public static final String LOCAL_SYNC_PREFIX = "ds_local_sync_";
    public static final String LOCAL_ONLY_PREFIX = "ds_local_only_";
        
    public static String localAuthority;
    public static String remoteAuthority;
    
    public static String remotePackageName;

    public static final String TAG = DataStorage.class.getSimpleName();
    
    public ContentResolver resolver;
    public Handler mainHandler;
    
    public static class DataStorageAsyncQueryHandler extends AsyncQueryHandler {

        public AsyncQueryListener listener;

        public DataStorageAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }
        
        public final void setListener(AsyncQueryListener listener) {
            this.listener = listener;
        }
        
        @Override
        public Handler createHandler(Looper looper) {
            return new DataStorageWorkerHandler(looper);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            String value = readValueFromCursor(cursor);
            if (listener != null) {
                listener.onQueryComplete(value);
            }
        }

        public class DataStorageWorkerHandler extends WorkerHandler {
            
            public DataStorageWorkerHandler(Looper looper) {
                super(looper);
            }
            
            @Override
            public void handleMessage(Message msg) {
                try {
                    super.handleMessage(msg);
                } catch (Exception e) {
                    LogHelper.w(TAG, "DataStorageWorkerHandler handleMessage Exception: \n" + Log.getStackTraceString(e));
                }
            }
            
        }

    }
    
    public DataStorage(Context context) {
        resolver = context.getContentResolver();
        mainHandler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * 주어지는 persitent database authority 및 패키지 이름에 의해 로컬과 원격 데이터베이스 정보를 초기화합니다.
     * @param context {@link Context} 객체
     * @param remoteDBName 원격 DB의 authority 및 속한 클라이언트 패키지 이름
     */
    public static void init(Context context, String remoteDBName) {
        localAuthority = context.getPackageName() + "." + DataProvider.class.getSimpleName();
        remoteAuthority = remoteDBName + "." + DataProvider.class.getSimpleName();
        remotePackageName = remoteDBName;
    }
    
    /**
     * @return {@link DataStorage}의 {@link ContentResolver}
     */
    public static ContentResolver getResolver(DataStorage self) {
        return self.resolver;
    }
    
    public static Uri buildUri(String authority, String key) {
        String contentUri = "content://" + authority;
        return Uri.withAppendedPath(Uri.parse(contentUri),  key);  // authority + "/" + key 조합
    }
    
    /**
     * @param cursor 의 첫 행 두번째 값 즉, ("VAL") 컬럼의 값을 읽어냅니다.
     * @return 읽은 데이터 값
     */
    public static String readCursorValue(Cursor cursor) {

        String resultStr = null;

        if (cursor != null) {

            int rowCount = cursor.getCount();

            if (rowCount == 1) {

                // 만약 데이터가 무조건 한 개라고 생각한다면, content provider 쿼리 프로젝션과 where 절의 파라미터 index 명에 명시된 "?" 에 대한 변환이 없으므로, 0번째부터 한 row씩 처리하지 않고, 무조건 쿼리로부터 첫 번째 row를 처리한다.
                cursor.moveToFirst();

                try {
                    // cursor.getString(1) 의 의미는 column index이고, 그게 1인 이유는 {Key, Value} 쌍의 projection에서 0번째 값은 KEY를, 1번째 값은 VALUE 를 찾기 때문에 1이 된다.
                    resultStr = cursor.getString(1);
                } catch (CursorIndexOutOfBoundsException e) {
                    BuzzLog.w(TAG, e);
                }
            }

            cursor.close();
        }

        return resultStr;
    }
    
    public static String readValueFromCursor(Cursor cursor) {
        return readCursorValue(cursor);
    }


    public final void insertLocalSync(final String authority, final String key, final String value) {
        LogHelper.d(TAG, "insertLocalSync - key : " + key + ", value : " + value);
        Uri baseUri = buildUri(authority, key);
        final Uri uri = baseUri.buildUpon()
                .appendQueryParameter(DataProvider.QUERY_KEY_CACHE, "1").build();

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // 메인 스레드에서 비동기 insert를 시작한다.
                AsyncQueryHandler handler = new DataStorageAsyncQueryHandler(getResolver(DataStorage.this));
                ContentValues values = new ContentValues();
                values.put(key, value);
                handler.startInsert(-1, null, uri, values);
            }

        });
    }

    public static void clearLocalSync(Context context) {
        LogHelper.d(TAG, "clearLocalSync");
        Uri uri = buildUri(getLocalAuthority(), "cached_keys");
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        boolean isDataValid = true;

        String localSyncKeys = readValueFromCursor(cursor);
        LogHelper.d(TAG, "clearLocalSync - get localSyncKeys : " + localSyncKeys);

        if (localSyncKeys != null) {
            String[] syncKeys = localSyncKeys.split(",");
            Set<String> syncKeySet = new HashSet<String>(Arrays.asList(syncKeys));
            for (String syncKey : syncKeySet) {
                Uri lUri = buildUri(getLocalAuthority(), syncKey);

                try {
                    resolver.delete(lUri, null, null);
                } catch (IllegalArgumentException e) {
                    LogHelper.w(TAG, Log.getStackTraceString(e));
                    isDataValid = false;
                }

            }
        }

        if (isDataValid) { // sync 키가 모두 정상 삭제되면, 현재 Cached Keys도 DB에서 삭제한다.
            try {
                resolver.delete(uri, null, null);
            } catch (IllegalArgumentException e) {
                LogHelper.w(TAG, Log.getStackTraceString(e));
            }

        }

    }

    public static String getTag() {
        return TAG;
    }

    public final boolean isLocalSyncKey(String key) {
        return key.startsWith(LOCAL_SYNC_PREFIX);
    }
    
    public final boolean isLocalOnlyKey(String key) {
        return key.startsWith(LOCAL_ONLY_PREFIX);
    }
    
    /**
     * key로부터 아래와 같은 방법으로 데이터를 읽어냅니다. sync key, local only key, normal key에 따라 데이터 요청 순서 및 로컬 캐시를 다르게 적용하게 됩니다. <br>
     * <br>
     * 1. sync key의 경우 기존 주어진 key와 처리 방식을 같이하며, 원격 데이터베이스에서 읽어온 데이터를 로컬 데이터베이스에도 동일한 값으로 저장된다. 따라서, sync
     *    prefix가 붙은 키는 가급적 실제 데이터 값 자체보다는 플래그 정도의 적은 양의 데이터를 권장한다. <br>
     * 2. local only key의 경우 항상 로컬 데이터베이스로부터 데이터 값을 검색하게 되며, 원격 DB에서는 쿼리하지 않는다. 해당 데이터를 수정하는 경우 역시 로컬
     *    데이터베이스에만 적용된다. <br>
     * 3. prefix가 존재하지 않는 식별자는 로컬 데이터베이스를 먼저 검색한다.<br>
     * <br>
     * 
     * key와 authority 정보로부터 URI를 작성하고 ({@link DataStorage#buildUri(String, String)} ), <br>
     * 
     * 데이터 검색이 실패하면 원격 데이터베이스로부터 검색을 재시도합니다.
     * @param key DB에 접근할 key
     * @return 읽어진 데이터 (값이 없을 경우 null을 반환)
     */
    public String get(String key) {
		String[] dbOrder = {localAuthority, remoteAuthority};
		
		for (String authority : dbOrder) {
			if (!isLocalOnlyKey(key) || !authority.equals(remoteAuthority)) { // Local Only 키는 원격 DB를 건너뛴다
				Uri uri = buildUri(authority, key);
				Cursor cursor = resolver.query(uri, null, null, null, null);
				String value = readValueFromCursor(cursor);
				
				if (value != null) { // 원격 DB에서 읽은 sync 키 값은 로컬 DB에도 저장한다
                    if (isLocalSyncKey(key) && authority.equals(remoteAuthority))
						insertLocalSync(localAuthority, key, value);
					return value; 
				}
			}
		}
		//키가 읽히지 않으면 null return
		LogHelper.w(TAG, "[get] Not found : " + key);
		return null;		
    }
      
    /**
     * key로부터 로컬의 캐쉬되거나 원격 데이터베이스로부터 비동기적으로 데이터를 가져옵니다
     * @param key 조회할 key
     * @param listener 조회 결과를 받을 리스너
     */
    public void getAsync(final String key, final AsyncQueryListener listener) {
        Uri localUri = buildUri(localAuthority, key);
        Cursor localCursor = resolver.query(localUri, null, null, null, null); // 로컬 데이터베이스에 값이 있는지 확인한다.
        String val = readValueFromCursor(localCursor);
        if (val != null || isLocalOnlyKey(key)) {
            listener.onQueryComplete(val); // 로컬 데이터베이스 값이 있거나 local only 키일 경우 로컬 값을 반환한다.
        } else {
            DataStorageAsyncQueryHandler handler = new DataStorageAsyncQueryHandler(resolver);
            handler.setListener(new AsyncQueryListener() {
                @Override
                public void onQueryComplete(String value) {
                    if ((value != null) && (isLocalSyncKey(key))) {
                        insertLocalSync(getLocalAuthority(), key, value);
                    }
                    listener.onQueryComplete(value);
                }
            });
            Uri remoteUri = buildUri(remoteAuthority, key);    
            handler.startQuery(-1, null, remoteUri, null, null, null, null);
        }
    }

    /**
     * key와 값 pair를 저장합니다.
     * @param key DB에 저장할 key
     * @param value DB에 저장할 값
     * @return 저장 성공 여부
     */
    public boolean put(String key, String value) {
        Uri uri = buildUri(localAuthority, key);
        ContentValues values = new ContentValues();
        values.put(key, value);
        
        try {
            resolver.insert(uri, values);
        } catch (IllegalArgumentException e) {
            LogHelper.w(TAG, Log.getStackTraceString(e));
            return false;
        }
        if (isLocalSyncKey(key)) {
            insertLocalSync(remoteAuthority, key, value);
        }
        return true;
    }
        
    public static String getLocalAuthority() {
        return localAuthority;
    }
        
    public static String getRemotePackageName() {
        return remotePackageName;
    }
    
    public static class DataStorageReceiver extends BroadcastReceiver {
        
        private static final String TAG = "DataStorageReceiver";

        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent) {
            LogHelper.d(TAG, "onReceive - " + intent.getAction());
            if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction()) || Intent.ACTION_PACKAGE_DATA_CLEARED.equals(intent.getAction())) {
                String packageName = intent.getData().getSchemeSpecificPart();
                if (packageName.equals(getRemotePackageName())) {
                    clearLocalSync(context);
                }
            }
        }
    }
}
