// Stand-in for the myTarget SDK class CustomParams (the SDK is not served): targeting parameters of a
// slot; the present code only holds it in AdConfig.
package com.my.target.ads;

public final class CustomParams {
}
