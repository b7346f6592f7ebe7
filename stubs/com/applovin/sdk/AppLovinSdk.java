// Stand-in for the AppLovin SDK (not served by any registry): initialising completes later, with no ad service.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** One SDK instance per process. initializeSdk finishes on a later turn of the main thread. */
public class AppLovinSdk {
    private static AppLovinSdk instance;
    private boolean initialized;

    /** Told when initialisation is complete. */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** Marks the SDK initialised and calls the listener, both later on the main thread. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = getInstance(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            sdk.initialized = true;
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Ignored here; the SDK's setter records which mediation provider to use.
     */
    public void setMediationProvider(String mediationProvider) {
    }
}
