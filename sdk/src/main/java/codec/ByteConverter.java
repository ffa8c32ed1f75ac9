package codec;

import android.os.Bundle;
import android.os.Parcel;

import java.nio.ByteBuffer;

/**
 * Turns the bridge's payloads into bytes for encryption and back: a Bundle through a Parcel, an
 * int as four big-endian bytes.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static int bytesToInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getInt();
    }

    public static byte[] bundleToBytes(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public static Bundle bytesToBundle(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readBundle(ByteConverter.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
