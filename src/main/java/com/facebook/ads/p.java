/*
 * Callback interface of eight methods, each given an ad of type o; e also receives a float value.
 */
package com.facebook.ads;

public interface p {
    void a(o ad);

    void b(o ad);

    void c(o ad);

    void d(o ad);

    void e(o ad, float value);

    void f(o ad);

    void g(o ad);

    void h(o ad);
}
