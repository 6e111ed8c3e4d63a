// Stand-in for the display SDK's SASAdDisplayException (the SDK is not served here): an ad could not be shown.
package com.smartadserver.android.library.exception;

public class SASAdDisplayException extends Exception {
    public SASAdDisplayException(String message, Throwable cause) {
        super(message, cause);
    }
}
