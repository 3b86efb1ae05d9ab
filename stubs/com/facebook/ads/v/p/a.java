// Stand-in for the Audience Network SDK's media cache callback: a on failure, b when all is cached.
package com.facebook.ads.v.p;

public interface a {
    void a();

    void b();
}
