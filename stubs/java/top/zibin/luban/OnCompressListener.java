// Stand-in for Luban 1.1 (not served by Maven Central): only what the app calls.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Compression is about to start. */
    void onStart();

    /** The compressed image. */
    void onSuccess(File file);

    /** The image could not be read or written. */
    void onError(Throwable e);
}
