// Stand-in for Luban's OnCompressListener (not served by any registry): told, on the main thread,
// when compression starts and whether it gave a file or failed.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
