// Stand-in for the User Messaging Platform SDK (not served by any registry): only the type is used.
package com.google.android.ump;

/** Consent state of the user; the app only declares a field of this type. */
public interface ConsentInformation {
}
