// Stand-in for the Facebook Audience Network SDK (not served by any registry): the "no fill" error.
package com.facebook.ads;

/** Why a load failed; with the stand-in it is always NO_FILL. */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int code;
    private final String message;

    private AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
