// Stand-in for the AppLovin SDK (not served by any registry): the configuration handed to init listeners.
package com.applovin.sdk;

/** Configuration of an initialised SDK; the app reads nothing from it. */
public class AppLovinSdkConfiguration {
}
