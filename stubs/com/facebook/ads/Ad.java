// Stand-in for the Audience Network SDK's Ad type: any ad that a listener reports on.
package com.facebook.ads;

public interface Ad {
}
