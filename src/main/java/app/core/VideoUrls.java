/*
 * Keeps the video links for the app's workouts and hands them out by group name or by exercise.
 * The constructor fills many String fields with default links and packs them into per-workout
 * arrays. It then calls loadUrls, which publishes those arrays in urlGroups and lets a "url"
 * object in the config JSON from LocaleUtils replace single fields. loadUrls rebuilds the groups
 * from the replaced fields and adds the short stretch groups. One instance is shared through
 * getInstance, so the config is read when that instance is built. getVideoUrl maps an ExerciseVo
 * to a slot of the 21-day challenge group through a static name-to-index map, or falls back to the
 * exercise's own link.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import LocaleUtilsPackage.LocaleUtils;
import app.exercise.model.ExerciseVo;

/**
 * Every field and group here is public and mutable. Callers that read urlGroups get the
 * config-aware arrays, while the urlsX array fields keep the arrays made in the constructor, which
 * loadUrls never reassigns. Each array copies the String references it holds when it is built, so
 * a value written into a field after loadUrls has run reaches no group until loadUrls runs again.
 */
public class VideoUrls
{
    /**
     * Null until the first getInstance call; getInstance assigns it under the class lock and never
     * clears it, so from then on every getInstance call returns this one object.
     */
    public static VideoUrls sharedInstance = null;
    /**
     * Fed by two config keys, upper_body_2_6 and then upper_body_2_7. It fills the last two slots
     * of urls_upper_body_2, indices 5 and 6.
     */
    public String upperBody2Url6;

    /**
     * Maps a normalized exercise name to its index in the urls_21_days_challenge array. The static
     * initializer fills it with indices 0 to 25, which match the 26 entries of that array. A new
     * name needs a matching entry at the same index in both copies of that array, the one in the
     * constructor and the one rebuilt in loadUrls; otherwise getVideoUrl throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Map<String, Integer> exerciseIndexByName;

    /**
     * Order matters: each field must be set before the arrays below are built, because an array
     * copies the reference a field holds at that moment, and a field assigned later would leave a
     * null slot. The Context goes straight to loadUrls and is not stored, so the instance keeps no
     * reference to it.
     */
    public VideoUrls(final Context context)
    {
        // urls for single exercises and stretches
        scissorsUrl = "https://www.youtube.com/watch?v=wC7Lon6zHSY";
        // These are defaults only. loadUrls may replace each one from a config key: scissorsUrl
        // from url_scissors, sideLungeUrl from url_side_lunge, challengeUrlN from url_N,
        // absoluteUrlN from absUrl_N and assistUrlN from assUrl_N.
        sideLungeUrl = "https://www.youtube.com/watch?v=zCG7YcjggVo";
        kneelingLungeStretchUrl = "https://www.youtube.com/watch?v=wk-FCPrR9sw";
        calfStretchUrl = "https://www.youtube.com/watch?v=ZEXriW_Bx4E";
        tricepsStretchUrl = "https://www.youtube.com/watch?v=yAvpW_zKJmI";
        spineLumbarTwistStretchUrl = "https://www.youtube.com/watch?v=BzYBkAvdCJY";
        // challengeUrl1 to challengeUrl12 make up urls_full_body_1 in order, and several of them
        // recur in other groups. A single url_N override therefore changes every group that lists
        // that field, once the groups are rebuilt.
        challengeUrl1 = "https://www.youtube.com/watch?v=yDSMdd8hiFg";
        challengeUrl2 = "https://www.youtube.com/watch?v=M5MKJ4T4e2k";
        challengeUrl3 = "https://www.youtube.com/watch?v=Eh00_rniF8E";
        challengeUrl4 = "https://www.youtube.com/watch?v=_M2Etme-tfE";
        challengeUrl5 = "https://www.youtube.com/watch?v=ay-MtjfYtwo";
        challengeUrl6 = "https://www.youtube.com/watch?v=xDpB8pWEjhk";
        challengeUrl7 = "https://www.youtube.com/watch?v=tKjcgfu44sI";
        challengeUrl8 = "https://www.youtube.com/watch?v=pSHjTRCQxIw";
        challengeUrl9 = "https://www.youtube.com/watch?v=kMFv3Alg-Gc";
        challengeUrl10 = "https://www.youtube.com/watch?v=Z2n58m2i4jg";
        challengeUrl11 = "https://www.youtube.com/watch?v=iu3VptPuikY";
        challengeUrl12 = "https://www.youtube.com/watch?v=NXr4Fw8q60o";
        // fullBody3Url2 has no config key of its own in loadUrls, unlike the other fullBody3
        // fields, so it always keeps this value. It sits at index 5 of urls_full_body_3.
        fullBody3Url2 = "https://www.youtube.com/watch?v=gijGpRSA9FI";
        absoluteUrl2 = "https://www.youtube.com/watch?v=hyv14e2QDq0";
        absoluteUrl3 = "https://www.youtube.com/watch?v=zL0YEtJulBs";
        absoluteUrl4 = "https://www.youtube.com/watch?v=wkD8rjkodUI";
        absoluteUrl5 = "https://www.youtube.com/watch?v=tE_CXIZvpF8";
        absoluteUrl6 = "https://www.youtube.com/watch?v=JZQA08SlJnM";
        absoluteUrl7 = "https://www.youtube.com/watch?v=3fDjzzfovZE";
        absoluteUrl8 = "https://www.youtube.com/watch?v=nYJNZwm1tPY";
        absoluteUrl9 = "https://www.youtube.com/watch?v=kvV6Mfchga4";
        absoluteUrl10 = "https://www.youtube.com/watch?v=mK_VURuFYyQ";
        absoluteUrl11 = "https://www.youtube.com/watch?v=DyeZM-_VnRc";
        absoluteUrl12 = "https://www.youtube.com/watch?v=NCStg202rLU";
        absoluteUrl13 = "https://www.youtube.com/watch?v=1we3bh9uhqY";
        assistUrl2 = "https://www.youtube.com/watch?v=yxNSqAS4sm4";
        assistUrl3 = "https://www.youtube.com/watch?v=Z2n58m2i4jg";
        assistUrl4 = "https://www.youtube.com/watch?v=NCStg202rLU";
        assistUrl5 = "https://www.youtube.com/watch?v=SJ1Xuz9D-ZQ";
        assistUrl6 = "https://www.youtube.com/watch?v=AMfbdugbcL8";
        assistUrl7 = "https://www.youtube.com/watch?v=La3xYT8MGks";
        assistUrl9 = "https://www.youtube.com/watch?v=hdiRghh0BTg";
        assistUrl11 = "https://www.youtube.com/watch?v=QWgISh-t4W0";
        //legs
        legUrl1 = "https://www.youtube.com/watch?v=z__UzseazqA";
        // legUrl2 uses the short youtu.be form, while the others use the watch form. Nothing in
        // this class parses the links; they are stored and handed out exactly as written, in
        // either form.
        legUrl2 = "https://youtu.be/MUKzbODTURg";
        legUrl3 = "https://www.youtube.com/watch?v=b2t5oTCch-0";
        legUrl4 = "https://www.youtube.com/watch?v=zCG7YcjggVo";
        legUrl5 = "https://www.youtube.com/watch?v=iJsqhnRvAVE";
        legUrl6 = "https://www.youtube.com/watch?v=b2t5oTCch-0";
        legUrl7 = "https://www.youtube.com/watch?v=9a8r12qqFHs";
        legUrl8 = "https://www.youtube.com/watch?v=9a8r12qqFHs";
        legUrl9 = "https://www.youtube.com/watch?v=iJsqhnRvAVE";
        legUrl10 = "https://www.youtube.com/watch?v=5f_NWe3QGkA";
        legUrl11 = "https://www.youtube.com/watch?v=5f_NWe3QGkA";
        legUrl12 = "https://www.youtube.com/watch?v=0_bTYQCxgMg";
        legUrl13 = "https://www.youtube.com/watch?v=0_bTYQCxgMg";
        //warm up
        warmUpUrl1 = "https://www.youtube.com/watch?v=HFPOsyg-xsQ";
        // The warm-up group runs warmUpUrl1 to warmUpUrl4, then legUrl1, then warmUpUrl5.
        // warmUpUrl5 also closes urls_lower_body_1_stretch and urls_lower_body_3_stretch, so a
        // warm_up_5 override reaches three groups.
        warmUpUrl2 = "https://www.youtube.com/watch?v=ww0r9xZunDM";
        warmUpUrl3 = "https://www.youtube.com/watch?v=iF1tqIaWT5Q";
        warmUpUrl4 = "https://www.youtube.com/watch?v=6Cid2sZGz6g";
        warmUpUrl5 = "https://www.youtube.com/watch?v=UV8HKZoxMRE";
        //stretch
        stretchUrl1 = "https://www.youtube.com/watch?v=GTGMeddgkOo";
        // stretchUrl1 to stretchUrl9 form urls_stretch in order. They are also picked by the
        // per-workout stretch groups and by the last three challenge slots: stretchUrl3 at 23
        // (cat_cow), stretchUrl7 at 24 (torso_stretch) and stretchUrl5 at 25 (childs_pose).
        stretchUrl2 = "https://www.youtube.com/watch?v=rT7rgXQtDcI";
        stretchUrl3 = "https://www.youtube.com/watch?v=kqnua4rHVVA";
        stretchUrl4 = "https://www.youtube.com/watch?v=6m963n-PW0U";
        stretchUrl5 = "https://www.youtube.com/watch?v=eqVMAPM00DM";
        stretchUrl6 = "https://www.youtube.com/watch?v=R8RO-nzCYjg";
        stretchUrl7 = "https://www.youtube.com/watch?v=4DUaXUtmCNo";
        stretchUrl8 = "https://www.youtube.com/watch?v=CZBKSOtyssM";
        stretchUrl9 = "https://www.youtube.com/watch?v=ANue9qDFg90";
        //full body 3
        fullBody3Url1 = "https://www.youtube.com/watch?v=NzDnpOIomh0";
        fullBody3Url3 = "https://www.youtube.com/watch?v=W-5q50TkMio";
        fullBody3Url4 = "https://www.youtube.com/watch?v=SKPab2YC8BE";
        fullBody3Url5 = "https://www.youtube.com/watch?v=SzoEjquXxIg";
        fullBody3Url7 = "https://www.youtube.com/watch?v=Q_JxQ1sD8fA";
        fullBody3Url8 = "https://www.youtube.com/watch?v=Q_JxQ1sD8fA";
        fullBody3Url9 = "https://www.youtube.com/watch?v=IBAaFYILUns";
        //full body 4
        fullBody4Url2 = "https://www.youtube.com/watch?v=rVSzwnGs4g8";
        // fullBody4Url4 appears in urls_full_body_4, urls_abs_1 and urls_upper_body_2.
        // fullBody4Url10 ends urls_full_body_4 and also fills index 11 of the challenge group, the
        // slot that exerciseIndexByName gives to superman.
        fullBody4Url3 = "https://www.youtube.com/watch?v=Ao9dq9liTS8";
        fullBody4Url4 = "https://www.youtube.com/watch?v=L4oFJRDAU4Q";
        fullBody4Url6 = "https://www.youtube.com/watch?v=0CZLos-i1PM";
        fullBody4Url7 = "https://www.youtube.com/watch?v=q4iZhYpVOOA";
        fullBody4Url8 = "https://www.youtube.com/watch?v=q4iZhYpVOOA";
        fullBody4Url9 = "https://www.youtube.com/watch?v=OG1fMQ7yXIE";
        fullBody4Url10 = "https://www.youtube.com/watch?v=z6PJMT2y8GQ";
        //abs
        abs1Url4 = "https://www.youtube.com/watch?v=e3YMG2OGBBI";
        abs1Url5 = "https://www.youtube.com/watch?v=o20fHvlyREg";
        abs1Url7 = "https://www.youtube.com/watch?v=eazQpjRjy2U";
        //upperbody
        upperBody1Url5 = "https://www.youtube.com/watch?v=8BaS28MG7mw";
        upperBody1Url6 = "https://www.youtube.com/watch?v=m711wcrFJWU";
        upperBody1Url7 = "https://www.youtube.com/watch?v=Z0bRiVhnO8Q";
        upperBody2Url1 = "https://www.youtube.com/watch?v=6KPD7Mr7Yjk";
        upperBody2Url3 = "https://www.youtube.com/watch?v=s3Mppxwx1o8";
        upperBody2Url4 = "https://www.youtube.com/watch?v=gNywcYw-YSM";
        upperBody2Url6 = "https://www.youtube.com/watch?v=z45Bhzinm60";
        //lower body
        lowerBody1Url1 = "https://www.youtube.com/watch?v=QWgISh-t4W0";
        lowerBody1Url6 = "https://www.youtube.com/watch?v=yRNbfH48aMY";
        lowerBody2Url5 = "https://www.youtube.com/watch?v=-ifBBmq-J1k";
        lowerBody3Url1 = "https://www.youtube.com/watch?v=QH0wBadXjpA";
        lowerBody3Url2 = "https://www.youtube.com/watch?v=NzDnpOIomh0";
        lowerBody3Url3 = "https://www.youtube.com/watch?v=nWrHLhy41Yo";
        lowerBody3Url4 = "https://www.youtube.com/watch?v=-dtvAxibgYQ";
        // urls for 21days challange home workout
        reverseCrunchUrl = "https://www.youtube.com/watch?v=hyv14e2QDq0";
        // These links fill named slots of urls_21_days_challenge: punchesUrl 0, reverseCrunchUrl
        // 3, wallPushUpsUrl 5, boxPushUpsUrl 6, sideLungeUrl 9, birdDogUrl 10, clappingCrunchUrl
        // 12, scissorsUrl 19 and cobraStretchUrl 22. Each index is the one exerciseIndexByName
        // gives the same exercise name.
        punchesUrl = "https://www.youtube.com/watch?v=Gw2DNZcXgXM";
        wallPushUpsUrl = "https://www.youtube.com/watch?v=a6YHbXD2XlU";
        boxPushUpsUrl = "https://www.youtube.com/watch?v=3K8T3JSA2H8";
        birdDogUrl = "https://www.youtube.com/watch?v=zL0YEtJulBs";
        clappingCrunchUrl = "https://www.youtube.com/watch?v=gNBEZSmCVno";
        cobraStretchUrl = "https://www.youtube.com/watch?v=JDcdhTuycOI";

        // url for every workout
        this.urlsWarmUp = new String[]{this.warmUpUrl1,
            this.warmUpUrl2,
            this.warmUpUrl3,
            this.warmUpUrl4,
            this.legUrl1,
            this.warmUpUrl5};
        // Readers index these arrays by position, and one field may fill several positions. The
        // length of an array is therefore its count of slots, not its count of distinct links.
        this.urlsStretch = new String[]{this.stretchUrl1,
            this.stretchUrl2,
            this.stretchUrl3,
            this.stretchUrl4,
            this.stretchUrl5,
            this.stretchUrl6,
            this.stretchUrl7,
            this.stretchUrl8,
            this.stretchUrl9};
        // Thirteen entries come from twelve fields, because challengeUrl12 fills both index 11 and
        // index 12.
        this.urlsFullBody1 = new String[]{this.challengeUrl1,
            this.challengeUrl2,
            this.challengeUrl3,
            this.challengeUrl4,
            this.challengeUrl5,
            this.challengeUrl6,
            this.challengeUrl7,
            this.challengeUrl8,
            this.challengeUrl9,
            this.challengeUrl10,
            this.challengeUrl11,
            this.challengeUrl12,
            challengeUrl12};
        // A four-entry group. The trailing comma after assistUrl3 adds no element in a Java array
        // initializer.
        this.urlsFullBody2 = new String[]{this.challengeUrl1,
            this.challengeUrl3,
            this.absoluteUrl13,
            this.assistUrl3,};
        this.urlsFullBody3 = new String[]{this.fullBody3Url1,
            this.challengeUrl7,
            this.fullBody3Url3,
            this.fullBody3Url4,
            this.fullBody3Url5,
            this.fullBody3Url2,
            this.fullBody3Url7,
            this.fullBody3Url8,
            this.fullBody3Url9,
            this.absoluteUrl11};
        this.urlsFullBody4 = new String[]{this.absoluteUrl6,
            this.fullBody4Url2,
            this.fullBody4Url3,
            this.fullBody4Url4,
            this.absoluteUrl13,
            this.fullBody4Url6,
            this.fullBody4Url7,
            this.fullBody4Url8,
            this.fullBody4Url9,
            this.fullBody4Url10};
        // Seven entries, with challengeUrl12 at both index 3 and index 4. The group also draws on
        // the absolute, lower-body and full-body-4 fields, so overrides under several key prefixes
        // change it.
        this.urlsAbs1 = new String[]{this.absoluteUrl11,
            this.absoluteUrl5,
            this.challengeUrl8,
            this.challengeUrl12,
            this.challengeUrl12,
            this.lowerBody2Url5,
            this.fullBody4Url4};
        this.urlsUpperBody1 = new String[]{this.fullBody4Url6,
            this.challengeUrl7,
            this.challengeUrl11,
            this.absoluteUrl4,
            this.upperBody1Url5,
            this.upperBody1Url6,
            this.upperBody1Url7};
        this.urlsUpperBody2 = new String[]{this.upperBody2Url1,
            this.upperBody2Url1,
            this.upperBody2Url3,
            this.upperBody2Url4,
            this.fullBody4Url4,
            this.upperBody2Url6,
            this.upperBody2Url6};
        this.urlsLowerBody1 = new String[]{this.lowerBody1Url1,
            this.legUrl2,
            this.legUrl7,
            this.legUrl8,
            this.challengeUrl10,
            this.lowerBody1Url6};
        // Seven entries: assistUrl5 fills indices 1 and 2, and assistUrl7 fills indices 5 and 6.
        this.urlsLowerBody2 = new String[]{this.assistUrl4,
            this.assistUrl5,
            this.assistUrl5,
            this.assistUrl9,
            this.lowerBody2Url5,
            this.assistUrl7,
            this.assistUrl7};
        this.urlsLowerBody3 = new String[]{this.lowerBody3Url1,
            this.lowerBody3Url2,
            this.lowerBody3Url3,
            this.challengeUrl2,
            this.lowerBody3Url4};
        // Twenty-six entries, where index i is the slot exerciseIndexByName gives its exercise.
        // For example, donkey_kick_l 13 and donkey_kick_r 14 both read assistUrl5, and
        // fire_hydrant_l 17 and fire_hydrant_r 18 both read assistUrl7. This order must stay
        // identical to the copy rebuilt in loadUrls.
        this.urlsTwentyOneDaysChallenge = new String[]{this.punchesUrl,
            this.challengeUrl1,
            this.absoluteUrl11,
            this.reverseCrunchUrl,
            this.challengeUrl6,
            this.wallPushUpsUrl,
            this.boxPushUpsUrl,
            this.absoluteUrl4,
            this.challengeUrl4,
            this.sideLungeUrl,
            this.birdDogUrl,
            this.fullBody4Url10,
            this.clappingCrunchUrl,
            this.assistUrl5,
            this.assistUrl5,
            this.challengeUrl10,
            this.absoluteUrl13,
            this.assistUrl7,
            this.assistUrl7,
            this.scissorsUrl,
            this.assistUrl4,
            this.challengeUrl8,
            this.cobraStretchUrl,
            this.stretchUrl3,
            this.stretchUrl7,
            this.stretchUrl5};
        // Called last, so every array above is non-null when loadUrls puts it into urlGroups.
        // urlGroups is already a HashMap at this point, because field initializers run before the
        // constructor body wherever they are written.
        this.loadUrls(context);
    }

    /**
     * Being final, it cannot be overridden by a subclass, which matters because the constructor
     * calls it. A second call reads the config again but first puts back the constructor arrays,
     * which never carry overrides. The 13 main groups then show the current field values only if
     * the config still has a "url" object, while the stretch groups always read the fields, which
     * keep any earlier override.
     */
    public final void loadUrls(final Context context)
    {
        // The defaults go in before any parsing, so every way out of the try (empty config, no
        // "url" object, JSONException) still leaves all 13 main groups present.
        this.urlGroups.put("urls_warm_up", this.urlsWarmUp);
        this.urlGroups.put("urls_stretch", this.urlsStretch);
        this.urlGroups.put("urls_full_body_1", this.urlsFullBody1);
        this.urlGroups.put("urls_full_body_2", this.urlsFullBody2);
        this.urlGroups.put("urls_full_body_3", this.urlsFullBody3);
        this.urlGroups.put("urls_full_body_4", this.urlsFullBody4);
        this.urlGroups.put("urls_abs_1", this.urlsAbs1);
        this.urlGroups.put("urls_upper_body_1", this.urlsUpperBody1);
        this.urlGroups.put("urls_upper_body_2", this.urlsUpperBody2);
        this.urlGroups.put("urls_lower_body_1", this.urlsLowerBody1);
        this.urlGroups.put("urls_lower_body_2", this.urlsLowerBody2);
        this.urlGroups.put("urls_lower_body_3", this.urlsLowerBody3);
        this.urlGroups.put("urls_21_days_challenge", this.urlsTwentyOneDaysChallenge);

        JSONObject mainObj;
        JSONObject jsonObjectSubModules;
        String jsonString;
        jsonString = LocaleUtils.getConfigJson(context);
        try
        {
            // An empty config string skips all parsing. The groups put above then stay as they
            // are, and only the stretch groups after the try are added.
            if (!(jsonString.equals("")))
            {
                // This constructor is the one call in the block that throws JSONException, on text
                // that is not a JSON object. has, optJSONObject and optString do not throw it, so
                // a config either fails before any field changes or has all its keys read.
                mainObj = new JSONObject(jsonString);
                if (mainObj.has("url"))
                {
                    // optJSONObject returns null when "url" holds something other than an object,
                    // such as a string or an array. That case, like a missing key, keeps every
                    // default and skips the rebuild below.
                    jsonObjectSubModules = mainObj.optJSONObject("url");

                    if (jsonObjectSubModules != null)
                    {
                        // Each override follows one pattern: has guards the key, and optString
                        // gets the field's current value as fallback, so an absent key never
                        // touches the field. Example: with {"url":{"url_3":"x"}}, only
                        // challengeUrl3 becomes "x". After the rebuild, index 2 of
                        // urls_full_body_1 and index 1 of urls_full_body_2 both read "x".
                        if (jsonObjectSubModules.has("url_1"))
                            this.challengeUrl1 = jsonObjectSubModules.optString("url_1", this.challengeUrl1);
                        if (jsonObjectSubModules.has("url_2"))
                            this.challengeUrl2 = jsonObjectSubModules.optString("url_2", this.challengeUrl2);
                        if (jsonObjectSubModules.has("url_3"))
                            this.challengeUrl3 = jsonObjectSubModules.optString("url_3", this.challengeUrl3);
                        if (jsonObjectSubModules.has("url_4"))
                            this.challengeUrl4 = jsonObjectSubModules.optString("url_4", this.challengeUrl4);
                        if (jsonObjectSubModules.has("url_5"))
                            this.challengeUrl5 = jsonObjectSubModules.optString("url_5", this.challengeUrl5);
                        if (jsonObjectSubModules.has("url_6"))
                            this.challengeUrl6 = jsonObjectSubModules.optString("url_6", this.challengeUrl6);
                        if (jsonObjectSubModules.has("url_7"))
                            this.challengeUrl7 = jsonObjectSubModules.optString("url_7", this.challengeUrl7);
                        if (jsonObjectSubModules.has("url_8"))
                            this.challengeUrl8 = jsonObjectSubModules.optString("url_8", this.challengeUrl8);
                        if (jsonObjectSubModules.has("url_9"))
                            this.challengeUrl9 = jsonObjectSubModules.optString("url_9", this.challengeUrl9);
                        if (jsonObjectSubModules.has("url_10"))
                            this.challengeUrl10 = jsonObjectSubModules.optString("url_10", this.challengeUrl10);
                        if (jsonObjectSubModules.has("url_11"))
                            this.challengeUrl11 = jsonObjectSubModules.optString("url_11", this.challengeUrl11);
                        if (jsonObjectSubModules.has("url_12"))
                            this.challengeUrl12 = jsonObjectSubModules.optString("url_12", this.challengeUrl12);
                        // absUrl_N overrides absoluteUrlN. absoluteUrl13 feeds urls_full_body_2,
                        // urls_full_body_4 and challenge slot 16 (bicycle_crunch), so that one key
                        // changes three groups.
                        if (jsonObjectSubModules.has("absUrl_2"))
                            this.absoluteUrl2 = jsonObjectSubModules.optString("absUrl_2", this.absoluteUrl2);
                        if (jsonObjectSubModules.has("absUrl_3"))
                            this.absoluteUrl3 = jsonObjectSubModules.optString("absUrl_3", this.absoluteUrl3);
                        if (jsonObjectSubModules.has("absUrl_4"))
                            this.absoluteUrl4 = jsonObjectSubModules.optString("absUrl_4", this.absoluteUrl4);
                        if (jsonObjectSubModules.has("absUrl_5"))
                            this.absoluteUrl5 = jsonObjectSubModules.optString("absUrl_5", this.absoluteUrl5);
                        if (jsonObjectSubModules.has("absUrl_6"))
                            this.absoluteUrl6 = jsonObjectSubModules.optString("absUrl_6", this.absoluteUrl6);
                        if (jsonObjectSubModules.has("absUrl_7"))
                            this.absoluteUrl7 = jsonObjectSubModules.optString("absUrl_7", this.absoluteUrl7);
                        if (jsonObjectSubModules.has("absUrl_8"))
                            this.absoluteUrl8 = jsonObjectSubModules.optString("absUrl_8", this.absoluteUrl8);
                        if (jsonObjectSubModules.has("absUrl_9"))
                            this.absoluteUrl9 = jsonObjectSubModules.optString("absUrl_9", this.absoluteUrl9);
                        if (jsonObjectSubModules.has("absUrl_10"))
                            this.absoluteUrl10 = jsonObjectSubModules.optString("absUrl_10", this.absoluteUrl10);
                        if (jsonObjectSubModules.has("absUrl_11"))
                            this.absoluteUrl11 = jsonObjectSubModules.optString("absUrl_11", this.absoluteUrl11);
                        if (jsonObjectSubModules.has("absUrl_12"))
                            this.absoluteUrl12 = jsonObjectSubModules.optString("absUrl_12", this.absoluteUrl12);
                        if (jsonObjectSubModules.has("absUrl_13"))
                            this.absoluteUrl13 = jsonObjectSubModules.optString("absUrl_13", this.absoluteUrl13);
                        // The key prefix is assUrl_, and its numbering skips 8 and 10 as the
                        // fields do. assistUrl5 and assistUrl7 each fill two adjacent slots in
                        // urls_lower_body_2 and in the challenge group, so each of those keys
                        // changes four slots.
                        if (jsonObjectSubModules.has("assUrl_2"))
                            this.assistUrl2 = jsonObjectSubModules.optString("assUrl_2", this.assistUrl2);
                        if (jsonObjectSubModules.has("assUrl_3"))
                            this.assistUrl3 = jsonObjectSubModules.optString("assUrl_3", this.assistUrl3);
                        if (jsonObjectSubModules.has("assUrl_4"))
                            this.assistUrl4 = jsonObjectSubModules.optString("assUrl_4", this.assistUrl4);
                        if (jsonObjectSubModules.has("assUrl_5"))
                            this.assistUrl5 = jsonObjectSubModules.optString("assUrl_5", this.assistUrl5);
                        if (jsonObjectSubModules.has("assUrl_6"))
                            this.assistUrl6 = jsonObjectSubModules.optString("assUrl_6", this.assistUrl6);
                        if (jsonObjectSubModules.has("assUrl_7"))
                            this.assistUrl7 = jsonObjectSubModules.optString("assUrl_7", this.assistUrl7);
                        if (jsonObjectSubModules.has("assUrl_9"))
                            this.assistUrl9 = jsonObjectSubModules.optString("assUrl_9", this.assistUrl9);
                        if (jsonObjectSubModules.has("assUrl_11"))
                            this.assistUrl11 = jsonObjectSubModules.optString("assUrl_11", this.assistUrl11);

                        // legUrl1 reaches the groups only through index 4 of urls_warm_up.
                        // legUrl2, legUrl7 and legUrl8 feed urls_lower_body_1.
                        if (jsonObjectSubModules.has("legUrl_1"))
                            this.legUrl1 = jsonObjectSubModules.optString("legUrl_1", this.legUrl1);
                        if (jsonObjectSubModules.has("legUrl_2"))
                            this.legUrl2 = jsonObjectSubModules.optString("legUrl_2", this.legUrl2);
                        if (jsonObjectSubModules.has("legUrl_3"))
                            this.legUrl3 = jsonObjectSubModules.optString("legUrl_3", this.legUrl3);
                        if (jsonObjectSubModules.has("legUrl_4"))
                            this.legUrl4 = jsonObjectSubModules.optString("legUrl_4", this.legUrl4);
                        if (jsonObjectSubModules.has("legUrl_5"))
                            this.legUrl5 = jsonObjectSubModules.optString("legUrl_5", this.legUrl5);
                        if (jsonObjectSubModules.has("legUrl_6"))
                            this.legUrl6 = jsonObjectSubModules.optString("legUrl_6", this.legUrl6);
                        if (jsonObjectSubModules.has("legUrl_7"))
                            this.legUrl7 = jsonObjectSubModules.optString("legUrl_7", this.legUrl7);
                        if (jsonObjectSubModules.has("legUrl_8"))
                            this.legUrl8 = jsonObjectSubModules.optString("legUrl_8", this.legUrl8);
                        if (jsonObjectSubModules.has("legUrl_9"))
                            this.legUrl9 = jsonObjectSubModules.optString("legUrl_9", this.legUrl9);
                        if (jsonObjectSubModules.has("legUrl_10"))
                            this.legUrl10 = jsonObjectSubModules.optString("legUrl_10", this.legUrl10);
                        if (jsonObjectSubModules.has("legUrl_11"))
                            this.legUrl11 = jsonObjectSubModules.optString("legUrl_11", this.legUrl11);
                        if (jsonObjectSubModules.has("legUrl_12"))
                            this.legUrl12 = jsonObjectSubModules.optString("legUrl_12", this.legUrl12);
                        if (jsonObjectSubModules.has("legUrl_13"))
                            this.legUrl13 = jsonObjectSubModules.optString("legUrl_13", this.legUrl13);

                        if (jsonObjectSubModules.has("warm_up_1"))
                            this.warmUpUrl1 = jsonObjectSubModules.optString("warm_up_1", this.warmUpUrl1);
                        if (jsonObjectSubModules.has("warm_up_2"))
                            this.warmUpUrl2 = jsonObjectSubModules.optString("warm_up_2", this.warmUpUrl2);
                        if (jsonObjectSubModules.has("warm_up_3"))
                            this.warmUpUrl3 = jsonObjectSubModules.optString("warm_up_3", this.warmUpUrl3);
                        if (jsonObjectSubModules.has("warm_up_4"))
                            this.warmUpUrl4 = jsonObjectSubModules.optString("warm_up_4", this.warmUpUrl4);
                        if (jsonObjectSubModules.has("warm_up_5"))
                            this.warmUpUrl5 = jsonObjectSubModules.optString("warm_up_5", this.warmUpUrl5);

                        // Stretch overrides also reach the per-workout stretch groups built after
                        // the try, because those groups read the stretch fields directly rather
                        // than from the arrays rebuilt here.
                        if (jsonObjectSubModules.has("stretch_1"))
                            this.stretchUrl1 = jsonObjectSubModules.optString("stretch_1", this.stretchUrl1);
                        if (jsonObjectSubModules.has("stretch_2"))
                            this.stretchUrl2 = jsonObjectSubModules.optString("stretch_2", this.stretchUrl2);
                        if (jsonObjectSubModules.has("stretch_3"))
                            this.stretchUrl3 = jsonObjectSubModules.optString("stretch_3", this.stretchUrl3);
                        if (jsonObjectSubModules.has("stretch_4"))
                            this.stretchUrl4 = jsonObjectSubModules.optString("stretch_4", this.stretchUrl4);
                        if (jsonObjectSubModules.has("stretch_5"))
                            this.stretchUrl5 = jsonObjectSubModules.optString("stretch_5", this.stretchUrl5);
                        if (jsonObjectSubModules.has("stretch_6"))
                            this.stretchUrl6 = jsonObjectSubModules.optString("stretch_6", this.stretchUrl6);
                        if (jsonObjectSubModules.has("stretch_7"))
                            this.stretchUrl7 = jsonObjectSubModules.optString("stretch_7", this.stretchUrl7);
                        if (jsonObjectSubModules.has("stretch_8"))
                            this.stretchUrl8 = jsonObjectSubModules.optString("stretch_8", this.stretchUrl8);
                        if (jsonObjectSubModules.has("stretch_9"))
                            this.stretchUrl9 = jsonObjectSubModules.optString("stretch_9", this.stretchUrl9);

                        // full_body_3_N and full_body_4_N override fullBody3UrlN and
                        // fullBody4UrlN. urls_full_body_3 and urls_full_body_4 also draw on
                        // challenge and absolute fields, so their contents depend on url_N and
                        // absUrl_N as well.
                        if (jsonObjectSubModules.has("full_body_3_1"))
                            this.fullBody3Url1 = jsonObjectSubModules.optString("full_body_3_1", this.fullBody3Url1);
                        if (jsonObjectSubModules.has("full_body_3_3"))
                            this.fullBody3Url3 = jsonObjectSubModules.optString("full_body_3_3", this.fullBody3Url3);
                        if (jsonObjectSubModules.has("full_body_3_4"))
                            this.fullBody3Url4 = jsonObjectSubModules.optString("full_body_3_4", this.fullBody3Url4);
                        if (jsonObjectSubModules.has("full_body_3_5"))
                            this.fullBody3Url5 = jsonObjectSubModules.optString("full_body_3_5", this.fullBody3Url5);
                        if (jsonObjectSubModules.has("full_body_3_7"))
                            this.fullBody3Url7 = jsonObjectSubModules.optString("full_body_3_7", this.fullBody3Url7);
                        if (jsonObjectSubModules.has("full_body_3_8"))
                            this.fullBody3Url8 = jsonObjectSubModules.optString("full_body_3_8", this.fullBody3Url8);
                        if (jsonObjectSubModules.has("full_body_3_9"))
                            this.fullBody3Url9 = jsonObjectSubModules.optString("full_body_3_9", this.fullBody3Url9);

                        if (jsonObjectSubModules.has("full_body_4_2"))
                            this.fullBody4Url2 = jsonObjectSubModules.optString("full_body_4_2", this.fullBody4Url2);
                        if (jsonObjectSubModules.has("full_body_4_3"))
                            this.fullBody4Url3 = jsonObjectSubModules.optString("full_body_4_3", this.fullBody4Url3);
                        if (jsonObjectSubModules.has("full_body_4_4"))
                            this.fullBody4Url4 = jsonObjectSubModules.optString("full_body_4_4", this.fullBody4Url4);
                        if (jsonObjectSubModules.has("full_body_4_6"))
                            this.fullBody4Url6 = jsonObjectSubModules.optString("full_body_4_6", this.fullBody4Url6);
                        if (jsonObjectSubModules.has("full_body_4_7"))
                            this.fullBody4Url7 = jsonObjectSubModules.optString("full_body_4_7", this.fullBody4Url7);
                        if (jsonObjectSubModules.has("full_body_4_8"))
                            this.fullBody4Url8 = jsonObjectSubModules.optString("full_body_4_8", this.fullBody4Url8);
                        if (jsonObjectSubModules.has("full_body_4_9"))
                            this.fullBody4Url9 = jsonObjectSubModules.optString("full_body_4_9", this.fullBody4Url9);
                        if (jsonObjectSubModules.has("full_body_4_10"))
                            this.fullBody4Url10 = jsonObjectSubModules.optString("full_body_4_10", this.fullBody4Url10);

                        if (jsonObjectSubModules.has("abs_1_4"))
                            this.abs1Url4 = jsonObjectSubModules.optString("abs_1_4", this.abs1Url4);
                        if (jsonObjectSubModules.has("abs_1_5"))
                            this.abs1Url5 = jsonObjectSubModules.optString("abs_1_5", this.abs1Url5);
                        if (jsonObjectSubModules.has("abs_1_7"))
                            this.abs1Url7 = jsonObjectSubModules.optString("abs_1_7", this.abs1Url7);

                        if (jsonObjectSubModules.has("upper_body_1_5"))
                            this.upperBody1Url5 = jsonObjectSubModules.optString("upper_body_1_5", this.upperBody1Url5);
                        if (jsonObjectSubModules.has("upper_body_1_6"))
                            this.upperBody1Url6 = jsonObjectSubModules.optString("upper_body_1_6", this.upperBody1Url6);
                        if (jsonObjectSubModules.has("upper_body_1_7"))
                            this.upperBody1Url7 = jsonObjectSubModules.optString("upper_body_1_7", this.upperBody1Url7);

                        if (jsonObjectSubModules.has("upper_body_2_1"))
                            this.upperBody2Url1 = jsonObjectSubModules.optString("upper_body_2_1", this.upperBody2Url1);
                        if (jsonObjectSubModules.has("upper_body_2_3"))
                            this.upperBody2Url3 = jsonObjectSubModules.optString("upper_body_2_3", this.upperBody2Url3);
                        if (jsonObjectSubModules.has("upper_body_2_4"))
                            this.upperBody2Url4 = jsonObjectSubModules.optString("upper_body_2_4", this.upperBody2Url4);
                        if (jsonObjectSubModules.has("upper_body_2_6"))
                            this.upperBody2Url6 = jsonObjectSubModules.optString("upper_body_2_6", this.upperBody2Url6);
                        // This key is read after upper_body_2_6 and writes the same field, so when
                        // both keys are present the upper_body_2_7 value is the one kept.
                        if (jsonObjectSubModules.has("upper_body_2_7"))
                            this.upperBody2Url6 = jsonObjectSubModules.optString("upper_body_2_7", this.upperBody2Url6);
                        if (jsonObjectSubModules.has("lower_body_1_1"))
                            this.lowerBody1Url1 = jsonObjectSubModules.optString("lower_body_1_1", this.lowerBody1Url1);
                        if (jsonObjectSubModules.has("lower_body_1_6"))
                            this.lowerBody1Url6 = jsonObjectSubModules.optString("lower_body_1_6", this.lowerBody1Url6);
                        if (jsonObjectSubModules.has("lower_body_2_5"))
                            this.lowerBody2Url5 = jsonObjectSubModules.optString("lower_body_2_5", this.lowerBody2Url5);
                        if (jsonObjectSubModules.has("lower_body_3_1"))
                            this.lowerBody3Url1 = jsonObjectSubModules.optString("lower_body_3_1", this.lowerBody3Url1);
                        if (jsonObjectSubModules.has("lower_body_3_2"))
                            this.lowerBody3Url2 = jsonObjectSubModules.optString("lower_body_3_2", this.lowerBody3Url2);
                        if (jsonObjectSubModules.has("lower_body_3_3"))
                            this.lowerBody3Url3 = jsonObjectSubModules.optString("lower_body_3_3", this.lowerBody3Url3);
                        if (jsonObjectSubModules.has("lower_body_3_4"))
                            this.lowerBody3Url4 = jsonObjectSubModules.optString("lower_body_3_4", this.lowerBody3Url4);
                        if (jsonObjectSubModules.has("lower_body_3_1"))
                            this.lowerBody3Url1 = jsonObjectSubModules.optString("lower_body_3_1", this.lowerBody3Url1);
                        // url_<exercise> keys override the links of named challenge slots. The
                        // kneeling lunge, calf, triceps and spine-twist stretch links below appear
                        // in no main group; they are used in urls_stretch_before_sleep alone.
                        if (jsonObjectSubModules.has("url_reverse_crunch"))
                            this.reverseCrunchUrl = jsonObjectSubModules.optString("url_reverse_crunch", this.reverseCrunchUrl);
                        if (jsonObjectSubModules.has("url_punches"))
                            this.punchesUrl = jsonObjectSubModules.optString("url_punches", this.reverseCrunchUrl);
                        if (jsonObjectSubModules.has("url_wall_push_ups"))
                            this.wallPushUpsUrl = jsonObjectSubModules.optString("url_wall_push_ups", this.reverseCrunchUrl);
                        if (jsonObjectSubModules.has("url_box_push_ups"))
                            this.boxPushUpsUrl = jsonObjectSubModules.optString("url_box_push_ups", this.reverseCrunchUrl);
                        if (jsonObjectSubModules.has("url_bird_dog"))
                            this.birdDogUrl = jsonObjectSubModules.optString("url_bird_dog", this.reverseCrunchUrl);
                        if (jsonObjectSubModules.has("url_clapping_crunch"))
                            this.clappingCrunchUrl = jsonObjectSubModules.optString("url_clapping_crunch", this.reverseCrunchUrl);
                        if (jsonObjectSubModules.has("url_cobra_stretch"))
                            this.cobraStretchUrl = jsonObjectSubModules.optString("url_cobra_stretch", this.reverseCrunchUrl);
                        if (jsonObjectSubModules.has("url_scissors"))
                            this.scissorsUrl = jsonObjectSubModules.optString("url_scissors", this.reverseCrunchUrl);
                        if (jsonObjectSubModules.has("url_side_lunge"))
                            this.sideLungeUrl = jsonObjectSubModules.optString("url_side_lunge", this.reverseCrunchUrl);
                        if (jsonObjectSubModules.has("url_kneeling_lunge_stretch"))
                            this.kneelingLungeStretchUrl = jsonObjectSubModules.optString("url_kneeling_lunge_stretch", this.kneelingLungeStretchUrl);
                        if (jsonObjectSubModules.has("url_calf_stretch"))
                            this.calfStretchUrl = jsonObjectSubModules.optString("url_calf_stretch", this.calfStretchUrl);
                        if (jsonObjectSubModules.has("url_triceps_stretch"))
                            this.tricepsStretchUrl = jsonObjectSubModules.optString("url_triceps_stretch", this.tricepsStretchUrl);
                        if (jsonObjectSubModules.has("url_spine_lumbar_twist_stretch"))
                            this.spineLumbarTwistStretchUrl = jsonObjectSubModules.optString("url_spine_lumbar_twist_stretch", this.spineLumbarTwistStretchUrl);


                        // The rebuild repeats the constructor's array layout from the updated
                        // fields and replaces the map values under the same keys. A change to a
                        // group's layout must be made both here and in the constructor, or the
                        // result will depend on whether the config had a "url" object. The urlsX
                        // fields are not reassigned here.
                        this.urlGroups.put("urls_warm_up", new String[]{warmUpUrl1,
                            warmUpUrl2,
                            warmUpUrl3,
                            warmUpUrl4,
                            legUrl1,
                            warmUpUrl5});
                        this.urlGroups.put("urls_stretch", new String[]{this.stretchUrl1,
                            this.stretchUrl2,
                            this.stretchUrl3,
                            this.stretchUrl4,
                            this.stretchUrl5,
                            this.stretchUrl6,
                            this.stretchUrl7,
                            this.stretchUrl8,
                            this.stretchUrl9});
                        this.urlGroups.put("urls_full_body_1", new String[]{this.challengeUrl1,
                            this.challengeUrl2,
                            this.challengeUrl3,
                            this.challengeUrl4,
                            this.challengeUrl5,
                            this.challengeUrl6,
                            this.challengeUrl7,
                            this.challengeUrl8,
                            this.challengeUrl9,
                            this.challengeUrl10,
                            this.challengeUrl11,
                            challengeUrl12,
                            this.challengeUrl12});
                        this.urlGroups.put("urls_full_body_2", new String[]{this.challengeUrl1,
                            this.challengeUrl3,
                            this.absoluteUrl13,
                            this.assistUrl3,});
                        this.urlGroups.put("urls_full_body_3", new String[]{this.fullBody3Url1,
                            this.challengeUrl7,
                            this.fullBody3Url3,
                            this.fullBody3Url4,
                            this.fullBody3Url5,
                            this.fullBody3Url2,
                            this.fullBody3Url7,
                            this.fullBody3Url8,
                            this.fullBody3Url9,
                            this.absoluteUrl11});
                        this.urlGroups.put("urls_full_body_4", new String[]{this.absoluteUrl6,
                            this.fullBody4Url2,
                            this.fullBody4Url3,
                            this.fullBody4Url4,
                            this.absoluteUrl13,
                            this.fullBody4Url6,
                            this.fullBody4Url7,
                            this.fullBody4Url8,
                            this.fullBody4Url9,
                            this.fullBody4Url10});
                        this.urlGroups.put("urls_abs_1", new String[]{this.absoluteUrl11,
                            this.absoluteUrl5,
                            this.challengeUrl8,
                            this.challengeUrl12,
                            this.challengeUrl12,
                            this.lowerBody2Url5,
                            this.fullBody4Url4});
                        this.urlGroups.put("urls_upper_body_1", new String[]{this.fullBody4Url6,
                            this.challengeUrl7,
                            this.challengeUrl11,
                            this.absoluteUrl4,
                            this.upperBody1Url5,
                            this.upperBody1Url6,
                            this.upperBody1Url7});
                        this.urlGroups.put("urls_upper_body_2", new String[]{this.upperBody2Url1,
                            this.upperBody2Url1,
                            this.upperBody2Url3,
                            this.upperBody2Url4,
                            this.fullBody4Url4,
                            this.upperBody2Url6,
                            this.upperBody2Url6});
                        this.urlGroups.put("urls_lower_body_1", new String[]{this.lowerBody1Url1,
                            this.legUrl2,
                            this.legUrl7,
                            this.legUrl8,
                            this.challengeUrl10,
                            this.lowerBody1Url6});
                        this.urlGroups.put("urls_lower_body_2", new String[]{this.assistUrl4,
                            this.assistUrl5,
                            this.assistUrl5,
                            this.assistUrl9,
                            this.lowerBody2Url5,
                            this.assistUrl7,
                            this.assistUrl7});
                        this.urlGroups.put("urls_lower_body_3", new String[]{this.lowerBody3Url1,
                            this.lowerBody3Url2,
                            this.lowerBody3Url3,
                            this.challengeUrl2,
                            this.lowerBody3Url4});

                        // This array must match exerciseIndexByName index for index, because
                        // getVideoUrl indexes it with those numbers. A shorter array throws, and a
                        // reordered one returns another exercise's link.
                        this.urlGroups.put("urls_21_days_challenge", new String[]{this.punchesUrl,
                            this.challengeUrl1,
                            this.absoluteUrl11,
                            this.reverseCrunchUrl,
                            this.challengeUrl6,
                            this.wallPushUpsUrl,
                            this.boxPushUpsUrl,
                            this.absoluteUrl4,
                            this.challengeUrl4,
                            this.sideLungeUrl,
                            this.birdDogUrl,
                            this.fullBody4Url10,
                            this.clappingCrunchUrl,
                            this.assistUrl5,
                            this.assistUrl5,
                            this.challengeUrl10,
                            this.absoluteUrl13,
                            this.assistUrl7,
                            this.assistUrl7,
                            this.scissorsUrl,
                            this.assistUrl4,
                            this.challengeUrl8,
                            this.cobraStretchUrl,
                            this.stretchUrl3,
                            this.stretchUrl7,
                            this.stretchUrl5});

                    }
                }
            }
        } catch ( JSONException e)
        {
            // After a parse failure the stack trace is printed and the method goes on with the
            // defaults already in urlGroups, so the stretch groups below are still added.
            e.printStackTrace();
        }
        // The stretch groups and urls_stretch_before_sleep are built on every path,
        // from the fields as they stand: overridden by the config or default.
        this.urlGroups.put("urls_full_body_1_stretch", new String[]{this.stretchUrl3, this.stretchUrl4});
        this.urlGroups.put("urls_full_body_2_stretch", new String[]{this.stretchUrl7, this.stretchUrl4, this.stretchUrl6});
        this.urlGroups.put("urls_full_body_3_stretch", new String[]{this.stretchUrl1, this.stretchUrl3, this.stretchUrl6});
        this.urlGroups.put("urls_full_body_4_stretch", new String[]{this.stretchUrl1, this.stretchUrl2, this.stretchUrl6});
        // cobraStretchUrl leads this group, so url_cobra_stretch changes it as well as challenge
        // slot 22 and urls_stretch_before_sleep.
        this.urlGroups.put("urls_abs_1_stretch", new String[]{this.cobraStretchUrl, this.stretchUrl7});
        this.urlGroups.put("urls_upper_body_1_stretch", new String[]{this.stretchUrl1, this.stretchUrl5});
        this.urlGroups.put("urls_upper_body_2_stretch", new String[]{this.stretchUrl1, this.stretchUrl2});
        // warmUpUrl5 stands in the second slot of this group and of urls_lower_body_3_stretch, so
        // warm_up_5 reaches both of them as well as urls_warm_up.
        this.urlGroups.put("urls_lower_body_1_stretch", new String[]{this.stretchUrl9, this.warmUpUrl5});
        this.urlGroups.put("urls_lower_body_2_stretch", new String[]{this.stretchUrl8, this.stretchUrl4});
        this.urlGroups.put("urls_lower_body_3_stretch", new String[]{this.stretchUrl8, this.warmUpUrl5});
        // Eleven entries. The kneeling lunge, calf, triceps and spine-twist links each fill two
        // adjacent slots, while stretchUrl3, cobraStretchUrl and stretchUrl5 fill one each.
        this.urlGroups.put("urls_stretch_before_sleep", new String[]{this.kneelingLungeStretchUrl,
            this.kneelingLungeStretchUrl,
            this.calfStretchUrl,
            this.calfStretchUrl,
            this.tricepsStretchUrl,
            this.tricepsStretchUrl,
            this.stretchUrl3,
            this.cobraStretchUrl,
            this.stretchUrl5,
            this.spineLumbarTwistStretchUrl,
            this.spineLumbarTwistStretchUrl});
    }

    /**
     * The shared instance, built on first use with the server config of that time.
     */
    public static VideoUrls getInstance(Context context)
    {
        // The null check and the construction sit under one lock on the class, so concurrent first
        // callers build a single instance. The Context passed on later calls is ignored, and the
        // config is not read again through this method.
        synchronized (VideoUrls.class)
        {
            if (sharedInstance == null)
                sharedInstance = new VideoUrls(context);
        }
        return sharedInstance;
    }

    /**
     * The video link of an exercise: its slot of the 21-day challenge, found by its name with the
     * words joined by "_" (so the server config overrides it), else the link of the exercise data.
     */
    public String getVideoUrl(ExerciseVo vo)
    {
        // The name is lower-cased with the English locale, so the key does not depend on the
        // device locale (a Turkish locale, for one, lower-cases "I" to a dotless i). Apostrophes
        // are then removed and spaces become underscores. Example: "Child's Pose" becomes
        // "childs_pose", which gives slot 25 and so stretchUrl5 or its override. vo.name must be
        // non-null, or toLowerCase throws.
        Integer slot = exerciseIndexByName.get(vo.name.toLowerCase(Locale.ENGLISH).replace("'", "").replace(' ', '_'));
        // A name with no slot, such as "Burpees" becoming "burpees", returns vo.videoUrl
        // unchanged. The slot path reads urlGroups rather than urlsTwentyOneDaysChallenge, so it
        // returns a config override when one was applied.
        return slot != null ? this.urlGroups.get("urls_21_days_challenge")[slot] : vo.videoUrl;
    }

    static
    {
        // Runs once when the class is initialized, before any instance exists, so getVideoUrl
        // always finds the map filled. Keys must be in the form getVideoUrl builds: lower case, no
        // apostrophes and underscores for spaces.
        VideoUrls.exerciseIndexByName = new HashMap<> ();
        VideoUrls.exerciseIndexByName.put ("punches", 0);
        VideoUrls.exerciseIndexByName.put ("jumping_jacks", 1);
        VideoUrls.exerciseIndexByName.put ("mountain_climber", 2);
        VideoUrls.exerciseIndexByName.put ("reverse_crunch", 3);
        VideoUrls.exerciseIndexByName.put ("squat", 4);
        VideoUrls.exerciseIndexByName.put ("wall_push_ups", 5);
        VideoUrls.exerciseIndexByName.put ("box_push_ups", 6);
        VideoUrls.exerciseIndexByName.put ("russian_twist", 7);
        VideoUrls.exerciseIndexByName.put ("abd_crunch", 8);
        VideoUrls.exerciseIndexByName.put ("side_lunges", 9);
        VideoUrls.exerciseIndexByName.put ("bird_dog", 10);
        VideoUrls.exerciseIndexByName.put ("superman", 11);
        VideoUrls.exerciseIndexByName.put ("clapping_crunch", 12);
        VideoUrls.exerciseIndexByName.put ("donkey_kick_l", 13);
        VideoUrls.exerciseIndexByName.put ("donkey_kick_r", 14);
        VideoUrls.exerciseIndexByName.put ("alternating_forward_lunge", 15);
        VideoUrls.exerciseIndexByName.put ("bicycle_crunch", 16);
        VideoUrls.exerciseIndexByName.put ("fire_hydrant_l", 17);
        VideoUrls.exerciseIndexByName.put ("fire_hydrant_r", 18);
        VideoUrls.exerciseIndexByName.put ("scissors", 19);
        VideoUrls.exerciseIndexByName.put ("butt_bridge", 20);
        VideoUrls.exerciseIndexByName.put ("plank", 21);
        VideoUrls.exerciseIndexByName.put ("cobra_stretch", 22);
        VideoUrls.exerciseIndexByName.put ("cat_cow", 23);
        VideoUrls.exerciseIndexByName.put ("torso_stretch", 24);
        VideoUrls.exerciseIndexByName.put ("childs_pose", 25);
    }
    public String upperBody1Url7;
    public String upperBody1Url6;
    public String upperBody1Url5;
    public String upperBody2Url4;
    public String upperBody2Url3;
    public String upperBody2Url1;
    public String lowerBody1Url6;
    public String lowerBody1Url1;
    public String lowerBody2Url5;
    public String lowerBody3Url4;
    public String lowerBody3Url3;
    public String lowerBody3Url2;
    public String lowerBody3Url1;
    public String reverseCrunchUrl;
    public String wallPushUpsUrl;
    public String punchesUrl;
    public String boxPushUpsUrl;
    public String birdDogUrl;
    public String clappingCrunchUrl;
    public String cobraStretchUrl;
    public String scissorsUrl;
    public String sideLungeUrl;
    public String kneelingLungeStretchUrl;
    public String calfStretchUrl;
    public String tricepsStretchUrl;
    public String spineLumbarTwistStretchUrl;
    /**
     * Set once in the constructor from default values. loadUrls publishes these arrays and then,
     * if the config has a "url" object, replaces them in urlGroups with new arrays, while these
     * fields keep the defaults.
     */
    public String[] urlsWarmUp;
    public String[] urlsStretch;
    public String[] urlsFullBody1;
    public String[] urlsFullBody2;
    public String[] urlsFullBody3;
    public String[] urlsFullBody4;
    public String[] urlsAbs1;
    public String[] urlsUpperBody1;
    public String[] urlsUpperBody2;
    public String[] urlsLowerBody1;
    public String[] urlsLowerBody2;
    public String[] urlsLowerBody3;
    public String[] urlsTwentyOneDaysChallenge;
    public String warmUpUrl1;
    public String warmUpUrl2;
    public String warmUpUrl3;
    public String warmUpUrl4;
    public String warmUpUrl5;
    public String stretchUrl1;
    public String stretchUrl2;
    public String stretchUrl3;
    public String stretchUrl4;
    public String stretchUrl5;
    public String stretchUrl6;
    public String stretchUrl7;
    public String stretchUrl8;
    public String stretchUrl9;
    public String challengeUrl1;
    public String challengeUrl2;
    public String challengeUrl3;
    public String challengeUrl4;
    public String challengeUrl5;
    public String challengeUrl6;
    public String challengeUrl7;
    public String challengeUrl8;
    public String challengeUrl9;
    public String challengeUrl10;
    public String challengeUrl11;
    public String challengeUrl12;
    public String fullBody3Url1;
    public String fullBody3Url3;
    public String fullBody3Url4;
    public String fullBody3Url5;
    public String fullBody3Url7;
    public String fullBody3Url8;
    public String fullBody3Url9;
    public String fullBody3Url2;
    public String fullBody4Url2;
    public String fullBody4Url3;
    public String fullBody4Url4;
    public String fullBody4Url6;
    public String fullBody4Url7;
    public String fullBody4Url8;
    public String fullBody4Url9;
    public String fullBody4Url10;
    public String abs1Url4;
    public String abs1Url5;
    public String abs1Url7;

    /**
     * Maps a group name to its link array: the 13 main groups, ten *_stretch groups and
     * urls_stretch_before_sleep. Its initializer runs before the constructor body even though it
     * is written here, so the constructor can call loadUrls safely. get returns null for any other
     * name.
     */
    public HashMap<String, String[]> urlGroups = new HashMap<>();
    public String absoluteUrl11;
    public String absoluteUrl4;
    public String absoluteUrl3;
    public String absoluteUrl7;
    public String absoluteUrl5;
    public String absoluteUrl6;
    public String absoluteUrl2;
    public String absoluteUrl10;
    public String absoluteUrl13;
    public String absoluteUrl9;
    public String absoluteUrl8;
    public String absoluteUrl12;
    public String assistUrl11;
    public String assistUrl9;
    public String assistUrl4;
    public String assistUrl2;
    public String assistUrl3;
    public String assistUrl6;
    public String legUrl6;
    public String assistUrl7;
    public String legUrl4;
    public String assistUrl5;
    public String legUrl2;
    public String legUrl3;
    public String legUrl5;
    public String legUrl1;
    public String legUrl8;
    public String legUrl7;
    public String legUrl10;
    public String legUrl9;
    public String legUrl11;
    public String legUrl13;
    public String legUrl12;
}
