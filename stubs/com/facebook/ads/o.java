// Stand-in for the Audience Network SDK's ad type whose events listener p reports.
package com.facebook.ads;

public interface o extends Ad {
}
