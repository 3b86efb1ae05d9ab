// Stand-in for the Audience Network SDK's event logger type; d_2 is the logger.
package com.facebook.ads.v.y;

public interface c_2 {
}
