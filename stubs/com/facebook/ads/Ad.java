// Stand-in for the Facebook Audience Network SDK (not served by any registry): the common ad type.
package com.facebook.ads;

/** Any Audience Network ad; passed to listener callbacks. */
public interface Ad {
}
