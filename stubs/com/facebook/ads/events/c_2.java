// Stand-in for the Audience Network SDK's full-screen ad data that a page is built on.
package com.facebook.ads.events;

public class c_2 implements java.io.Serializable {
}
