package com.rentelix.partners;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http response
 */
public final class Response implements Parcelable {

    public final int statusCode;
    public final String rawBody;

    public Response(int statusCode, String rawBody) {
        this.statusCode = statusCode;
        this.rawBody = rawBody;
    }

    /**
     * Gets JSON formatted response body string applied
     * with {@link org.json.JSONObject}.
     * @return body in json format.
     */
    public JSONObject getBody() {
        // Returns null when rawBody is not a JSON object, including a JSON array or empty text, so
        // callers must check.
        JSONObject json = null;
        try {
            json = new JSONObject(rawBody);
        } catch (JSONException e) {

        }
        return json;
    }

    /**
     * Gets string formatted response body.
     * @return body.
     */
    public String getRawBody() {
        return rawBody;
    }

    /**
     * Gets HTTP status code of the response.
     * @return status code.
     */
    public int getStatusCode() {
        return statusCode;
    }
    

    @Override
    public String toString() {
        return statusCode + " " + rawBody;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order must match the Parcel constructor: status code first, then body.
        out.writeInt(statusCode);
        out.writeString(rawBody);
    }

    public Response(Parcel in) {
        statusCode= in.readInt();
        rawBody = in.readString();
    }

    /**
     * Required by Parcelable so a Response can be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        public Response[] newArray(int size) {
            return new Response[size];
        }
    };
}
