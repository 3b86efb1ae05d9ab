// Stand-in for the myTarget SDK type Banner (the SDK is not served): what sections hold.
package com.my.target.core.models.banners;

public interface Banner {
    String getId();

    String getType();
}
