// Stand-in for Google Mobile Ads (play-services-ads, not served): request settings (test devices, child tag).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {

    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    public final List<String> testDeviceIds;
    public final int tagForChildDirectedTreatment;

    RequestConfiguration(Builder builder) {
        testDeviceIds = builder.testDeviceIds;
        tagForChildDirectedTreatment = builder.tag;
    }

    public static class Builder {
        List<String> testDeviceIds = new ArrayList<>();
        int tag = -1;

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        /**
         * Stores any value, unlike the SDK, which ignores values other than its three tag
         * constants.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            this.tag = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
