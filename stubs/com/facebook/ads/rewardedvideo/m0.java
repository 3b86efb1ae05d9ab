// Stand-in for the Audience Network SDK's parameters of a full-screen page: colours h (first page)
// and d (others), advertiser e, icon URL f, AdChoices link g, sponsored label b, token c and the
// ad's cards.
package com.facebook.ads.rewardedvideo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class m0 implements Serializable {
    public com.facebook.ads.v.m.x h;
    public com.facebook.ads.v.m.x d;
    public String e;
    public String f;
    public String g;
    public String b;
    public String c;
    public final List<q> cards = new ArrayList<>();

    public List<q> a() {
        return cards;
    }
}
