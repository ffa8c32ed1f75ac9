/*
 * Fetches the Google Play advertising ID off the main thread and reports it once through a
 * callback. FetchTask is an inner class, so it is created from a fetcher instance. Execute it with
 * a Context: doInBackground queries Play services, and onPostExecute passes the result, or null on
 * failure, to the Callback given at construction.
 */
package com.rentelix.partners;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdFetcher {

    public Context context;

    public AdvertisingIdFetcher(Context context) {
        this.context = context;
    }

    /**
     * Receives the fetched AdvertisingId, or null if it could not be fetched.
     */
    public interface Callback {
        public void onAdidFetched(AdvertisingId adid);
    }

    /**
     * A generic {@link android.os.AsyncTask} for fetching AdvertisingId.
     */
    public class FetchTask extends AsyncTask<Context, Void, AdvertisingId> {

        public Callback callback;

        public FetchTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        public AdvertisingId doInBackground(Context... contexts) {
            AdvertisingId adid;
            try {
                AdvertisingIdClient.Info idInfo;
                // Only the first Context passed to execute is used; calling execute with none
                // throws ArrayIndexOutOfBoundsException.
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(contexts[0]);
                adid = new AdvertisingId(idInfo.getId(), idInfo.isLimitAdTrackingEnabled());
            } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                adid = null;
            }
            return adid;
        }

        @Override
        public void onPostExecute(AdvertisingId adid) {
            // Runs on the main thread after doInBackground; callback must be non-null here.
            callback.onAdidFetched(adid);
        }
    }
}
