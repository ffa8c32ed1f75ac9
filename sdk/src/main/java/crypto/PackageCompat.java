package crypto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Whether a peer package speaks the bridge's encrypted protocol: it is installed and its manifest
 * says so with a meta-data flag, as it says migration support with "...sdk.use_migration".
 */
public final class PackageCompat {
    private PackageCompat() {
    }

    public static boolean supportsEncryption(Context context, String packageName) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.getBoolean("com.zenvitec.buzzscreen.sdk.use_encryption");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
