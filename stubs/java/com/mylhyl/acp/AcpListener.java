// Stand-in for Acp (not served by Maven Central): only what the app calls.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    /** Every permission asked for is granted. */
    void onGranted();

    /** These permissions stay refused. */
    void onDenied(List<String> permissions);
}
