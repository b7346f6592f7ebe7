// Stand-in for the Google Mobile Ads SDK (not served by any registry): the error every load answers with.
package com.google.android.gms.ads;

/** Why a load failed: a code and a message. */
public class LoadAdError {
    /** The code the SDK uses for "no fill". */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    private LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** A "no fill" error, the answer to every load of the stand-in. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
