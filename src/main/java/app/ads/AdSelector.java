/*
 * Reorders a RequestList of ad entries by a loading flow: a JSON array of tokens read from the
 * locale config under AD_B, AD_R_N or AD_INTERSTITIAL, or a built-in default when that key is
 * missing or unreadable. Each sort method maps every token to a placement constant and an order
 * ("h", "r" or "n"), looks it up with findMatchingAd, and collects the hits in flow order. The
 * caller's list is then cleared and refilled with those hits, so any entry no token asks for is
 * dropped. The three sort methods differ only in config key, default flow and token table.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import LocaleUtilsPackage.LocaleUtils;
import ad.facebook.FacebookHelper;
import app.request.RequestEntry;
import app.request.RequestList;
import ads.nativebanner.AdHelper;
import ad.vk.VkAdHelper;

public class AdSelector {

    /**
     * Scans ads in list order and returns the first entry whose placement equals class_name and
     * whose order fits type. An empty type matches only entries with an empty order, and a
     * non-empty type never matches an empty order. Example: for ads [(P, "n"), (P, "h")], a lookup
     * of (P, "h") returns the "n" entry because it comes first.
     */
    public RequestEntry findMatchingAd(String class_name, String type, RequestList ads) {

        for(RequestEntry entry : ads) {
            if(entry.placement.equals(class_name)) {
                if((TextUtils.isEmpty(type) && TextUtils.isEmpty(entry.order))) {
                    return entry;
                }
                //an entry of order "n" matches any requested type.
                else if((!TextUtils.isEmpty(type) && !TextUtils.isEmpty(entry.order))
                        && (type.equals(entry.order) || "n".equals(entry.order))) {
                    return entry;
                }
            }
        }

        // Null tells the sort methods to skip this token.
        return null;
    }

    /**
     * Selects the order in which banner ads should be loaded.
     *
     * @param context current application Context.
     * @param ads list of banner ads.
     * @return loading order.
     */

    public RequestList sortBannerAds(Context context, RequestList ads) {

        String flow = null;
        // An empty string skips parsing and falls through to the default flow.
        String flow_holder = LocaleUtils.getConfigJson(context);

        if(!flow_holder.equals("")) {
            try {
                JSONObject jObject = new JSONObject(flow_holder);

                // The value is parsed as a JSONArray and serialised again, so a value that is not
                // an array throws here, is caught below, and leaves flow null for the default.
                if(jObject.has("AD_B"))
                    flow = new JSONArray(jObject.getString("AD_B")).toString();

            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when the key is missing, unparsable, or the config was empty. An existing but
        // empty array still yields "[]", which is not empty, so it bypasses this default and later
        // empties the list.
        if(TextUtils.isEmpty(flow)) {

            //डेफ़ॉल्ट लोडिंग ऑर्डर।

            JSONArray jArray = new JSONArray();
            jArray.put("a-n-h");
            jArray.put("f-n-h");
            jArray.put("alt");
            jArray.put("du");
            jArray.put("mob");
            jArray.put("a-n-r");
            jArray.put("f-n-r");
            jArray.put("s");
            flow = jArray.toString();
        }

        try {
            if(flow != null && !flow.equals("")) {

                JSONArray parent = new JSONArray(flow);

                String class_name = null;
                RequestEntry item;

                List<RequestEntry> list = new ArrayList<>();
                // Tokens are handled in array order, so the result follows flow order, and a token
                // listed twice adds the same entry twice. Example: with the default flow and ads
                // holding (secondClassName, "r") and (secondClassName, "h"), "a-n-h" picks the "h"
                // entry and the later "a-n-r" picks the "r" one, giving [h, r].
                for(int i=0; i < parent.length(); i++) {

                    String network = parent.getString(i);

                    if(network.equals("a-b-h")) {
                         class_name = AdHelper.firstClassName;
                        item = findMatchingAd(class_name, "h", ads);
                    }
                    else if(network.equals("a-b-r")) {
                        class_name = AdHelper.firstClassName;
                        item = findMatchingAd(class_name, "r", ads);
                    }
                    else if(network.equals("a-n-h")) {
                        class_name = AdHelper.secondClassName;
                        item = findMatchingAd(class_name, "h", ads);
                    }
                    else if(network.equals("a-n-r")) {
                        class_name = AdHelper.secondClassName;
                        item = findMatchingAd(class_name, "r", ads);
                    }
                    else if(network.equals("f-b-h")) {
                        class_name = FacebookHelper.BANNER_ADAPTER;
                        item = findMatchingAd(class_name, "h", ads);
                    }
                    else if(network.equals("f-b-r")) {
                        class_name = FacebookHelper.BANNER_ADAPTER;
                        item = findMatchingAd(class_name, "r", ads);
                    }
                    else if(network.equals("f-n-h")) {
                        class_name = FacebookHelper.NATIVE_ADAPTER;
                        item = findMatchingAd(class_name, "h", ads);
                    }
                    else if(network.equals("f-n-r")) {
                        class_name = FacebookHelper.NATIVE_ADAPTER;
                        item = findMatchingAd(class_name, "r", ads);
                    }
                    else if(network.equals("vk")) {
                        class_name = VkAdHelper.bannerId;
                        // Asking for "n" matches only entries whose own order is "n".
                        item = findMatchingAd(class_name, "n", ads);
                    }
                    else
                        item = null;

                    // Tokens without a branch here, such as "alt", "du", "mob" and "s" in the
                    // default flow, and tokens whose entry is absent leave item null and add
                    // nothing.
                    if(item != null)
                        list.add(item);
                }

                // Clearing happens only after the whole loop succeeds, so an exception while
                // reading tokens leaves ads untouched in its original order.
                ads.clear();
                ads.addAll(list);
            }
        }

        catch(Exception e) {
            e.printStackTrace();
        }

        // Returns the same object that was passed in, now reordered, so callers may ignore the
        // return value.
        return ads;
    }

    /**
     * Selects the order in which native ads should be loaded.
     *
     * @param context current application Context.
     * @param ads list of native ads.
     * @return loading order.
     */

    public RequestList sortNativeAds(Context context, RequestList ads) {

        String flow = null;
        String flow_holder = LocaleUtils.getConfigJson(context);

        if(!flow_holder.equals("")) {
            try {
                JSONObject jObject = new JSONObject(flow_holder);

                // Same parsing as the banner flow, under key AD_R_N.
                if(jObject.has("AD_R_N"))
                    flow = new JSONArray(jObject.getString("AD_R_N")).toString();

            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        // Same default tokens as the banner flow, but in this table "a-n-*" maps to thirdClassName
        // and "f-n-*" to INTERSTITIAL_ADAPTER.
        if(TextUtils.isEmpty(flow)) {

            //डेफ़ॉल्ट लोडिंग ऑर्डर।

            JSONArray jArray = new JSONArray();
            jArray.put("a-n-h");
            jArray.put("f-n-h");
            jArray.put("alt");
            jArray.put("du");
            jArray.put("mob");
            jArray.put("a-n-r");
            jArray.put("f-n-r");
            jArray.put("s");
            flow = jArray.toString();
        }

        try {
            if(flow != null && !flow.equals("")) {

                JSONArray parent = new JSONArray(flow);

                String class_name = null;
                RequestEntry item;

                List<RequestEntry> list = new ArrayList<>();
                for(int i=0; i < parent.length(); i++) {

                    String network = parent.getString(i);

                    // Only five tokens are recognised here; "a-b-*" and "f-b-*" fall to the final
                    // else and return null.
                    if(network.equals("a-n-h")) {
                        class_name = AdHelper.thirdClassName;
                        item = findMatchingAd(class_name, "h", ads);
                    }
                    else if(network.equals("a-n-r")) {
                        class_name = AdHelper.thirdClassName;
                        item = findMatchingAd(class_name, "r", ads);
                    }
                    else if(network.equals("f-n-h")) {
                        class_name = FacebookHelper.INTERSTITIAL_ADAPTER;
                        item = findMatchingAd(class_name, "h", ads);
                    }
                    else if(network.equals("f-n-r")) {
                        class_name = FacebookHelper.INTERSTITIAL_ADAPTER;
                        item = findMatchingAd(class_name, "r", ads);
                    }
                    else if(network.equals("vk")) {
                        class_name = VkAdHelper.nativeId;
                        item = findMatchingAd(class_name, "n", ads);
                    }
                    else
                        item = null;

                    if(item != null)
                        list.add(item);
                }

                // Same clear-and-refill as the banner sort; a flow of "[]" leaves the list empty.
                ads.clear();
                ads.addAll(list);
            }
        }

        catch(Exception e) {
            e.printStackTrace();
        }

        return ads;
    }

    /**
     * Selects the order in which interstitial page ads should be loaded.
     *
     * @param context current application Context.
     * @param ads list of interstitial ads.
     * @return loading order.
     */

    public RequestList sortInterstitialAds(Context context, RequestList ads) {

        String flow = null;
        String flow_holder = LocaleUtils.getConfigJson(context);

        if(!flow_holder.equals("")) {
            try {
                JSONObject jObject = new JSONObject(flow_holder);

                if(jObject.has("AD_INTERSTITIAL"))
                    flow = new JSONArray(jObject.getString("AD_INTERSTITIAL")).toString();

            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        if(TextUtils.isEmpty(flow)) {

            //डेफ़ॉल्ट लोडिंग ऑर्डर।

            JSONArray jArray = new JSONArray();
            // Each pair tries "h" before "r"; "mop" has no branch and is dropped.
            jArray.put("a-i-h");
            jArray.put("f-i-h");
            jArray.put("a-i-r");
            jArray.put("f-i-r");
            jArray.put("mop");
            flow = jArray.toString();
        }

        try {
            if(flow != null && !flow.equals("")) {

                JSONArray parent = new JSONArray(flow);

                String class_name = null;
                RequestEntry item;

                List<RequestEntry> list = new ArrayList<>();
                for(int i=0; i < parent.length(); i++) {

                    String network = parent.getString(i);

                    // These tokens map to AdHelper.fourthClassName, the placement InterstitialAd
                    // uses, so under the default flow its list becomes [h, r].
                    if(network.equals("a-i-h")) {
                        class_name = AdHelper.fourthClassName;
                        item = findMatchingAd(class_name, "h", ads);
                    }
                    else if(network.equals("a-i-r")) {
                        class_name = AdHelper.fourthClassName;
                        item = findMatchingAd(class_name, "r", ads);
                    }
                    else if(network.equals("f-i-h")) {
                        class_name = FacebookHelper.REWARD_ADAPTER;
                        item = findMatchingAd(class_name, "h", ads);
                    }
                    else if(network.equals("f-i-r")) {
                        class_name = FacebookHelper.REWARD_ADAPTER;
                        item = findMatchingAd(class_name, "r", ads);
                    }
                    else if(network.equals("vk")) {
                        class_name = VkAdHelper.interstitialId;
                        item = findMatchingAd(class_name, "n", ads);
                    }
                    else
                        item = null;

                    if(item != null)
                        list.add(item);
                }

                // Entries not reached by any token are removed here.
                ads.clear();
                ads.addAll(list);
            }
        }

        catch(Exception e) {
            e.printStackTrace();
        }

        return ads;
    }

}
