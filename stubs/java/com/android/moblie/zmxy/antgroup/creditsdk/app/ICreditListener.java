// Stand-in for the Zhima credit SDK (closed, authorisation service): hears how an authorisation ended.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.os.Bundle;

public interface ICreditListener {
    void onComplete(Bundle result);

    void onError(Bundle result);

    void onCancel();
}
