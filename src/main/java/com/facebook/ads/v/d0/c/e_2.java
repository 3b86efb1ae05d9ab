package com.facebook.ads.v.d0.c;

import com.facebook.ads.v.b0.a.k_2;

public class e_2 {

    // Status code of the response
    public int a;

    public e_2(k_2 response) {
        // Only the status code is kept from the response.
        a = response.a;
    }
}
