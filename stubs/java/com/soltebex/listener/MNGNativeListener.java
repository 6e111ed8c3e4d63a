// Stand-in for the banner network SDK (not served here): what a native ad load reports.
package com.soltebex.listener;

import com.soltebex.MNGNativeObject;

public interface MNGNativeListener {
    void nativeObjectDidLoad(MNGNativeObject nativeObject);
    void nativeObjectDidFail(Exception e);
}
