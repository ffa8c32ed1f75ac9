// Stand-in for AdvancedLuban's (me.shaohui.advancedluban:library, not served) OnMultiCompressListener.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
