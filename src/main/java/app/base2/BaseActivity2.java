/*
 * Base activity for the app's screens. On create it applies the saved language and records the
 * screen name, and on start it sends a screen view. Every create, resume, pause and destroy is
 * reported under the activity's simple class name. On resume it builds a banner AdLoader once per
 * instance, except for IndexActivity, whose results AdLayoutListener puts into adLayout. The
 * banner adapter is paused and resumed with the activity, and both adapters are destroyed in
 * onDestroy.
 */
package app.base2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import ad.mediation.adapter.BannerAdapter;
import ad.mediation.adapter.MediationAdapter;
import ad.mediation.listener.ViewReadyListener;
import ad.mediation.loader.AdLoader;
import ads.nativebanner.AdHelper;
import app.ads.AdSelector;
import app.core.Analytics;
import app.core.EventReporter;
import app.core.LanguageHelper;
import app.request.RequestData;
import app.request.RequestEntry;
import app.request.RequestList;
import app.settings2.AppPrefs;
import app.settings2.SettingsHolder;
import androidx.appcompat.app.AppCompatActivity;
import weightloss.loseweight.workout.fitness.R;
import weightloss.loseweight.workout.fitness.ui.IndexActivity;

public class BaseActivity2 extends AppCompatActivity {

    /**
     * Looked up again on every qualifying onResume; it stays null in layouts without
     * R.id.ad_layout, and then no loader is built.
     */
    public LinearLayout adLayout;
    public AdLoader adManager;
    /**
     * Subclasses can set this false before onResume to skip banner setup entirely.
     */
    public boolean adEnabled = true;

    @Override
    public void onDestroy() {
        // Ad teardown runs before super.onDestroy while the activity is still a valid context for
        // the adapters' destroy calls.
        AdLoader mgr = this.adManager;
        if (mgr != null) {
            MediationAdapter bannerAdapter = mgr.bannerAdapter;
            if (bannerAdapter != null) {
                bannerAdapter.destroy(this);
            }
            MediationAdapter nativeAdapter = mgr.nativeAdapter;
            if (nativeAdapter != null) {
                nativeAdapter.destroy(this);
            }
            // Clearing the listener and the field detaches the loader from this activity.
            mgr.listener = null;
            this.adManager = null;
        }
        super.onDestroy();
        // Event names look like "HistoryActivity onDestroy", built from getScreenName.
        EventReporter.getInstance().reportEvent(getScreenName() + " onDestroy");
    }

    @Override
    public void onPause() {
        // Unlike onResume, the banner is paused after super.onPause.
        super.onPause();
        AdLoader adMgr = adManager;
        if(adMgr != null) {
            BannerAdapter ad = adMgr.bannerAdapter;
            if(ad != null)
                ad.pause();
        }
        EventReporter.getInstance().reportEvent(getScreenName() + " onPause");
    }

    @Override
    public void onResume() {
        if(!(this instanceof IndexActivity) && adEnabled) {

            adLayout = (LinearLayout) findViewById(R.id.ad_layout);
            if( null != adLayout ) {

                // When the "remove_ads" preference is true, no loader is created, and nothing is
                // resumed below unless one already exists.
                boolean overrideAds = AppPrefs.getBooleanValue(this, "remove_ads", false);

                // The null check limits loader creation to one per activity instance, because
                // adManager is cleared only in onDestroy.
                if (!overrideAds && adManager == null) {

                    ViewReadyListener listener = new AdLayoutListener(this);

                    RequestList adReq = new RequestList( listener );

                    // Four entries, two per provider class, each under the keys "h" and "r". They
                    // are passed to AdSelector.sortBannerAds before AdLoader is constructed with
                    // the same list.
                    adReq.add(new RequestEntry(AdHelper.secondClassName, "h", new RequestData("YOUR_AD_UNIT_ID_1")));
                    adReq.add(new RequestEntry(AdHelper.secondClassName, "r", new RequestData("YOUR_AD_UNIT_ID_2")));
                    adReq.add(new RequestEntry(AdHelper.firstClassName, "h", new RequestData("YOUR_AD_UNIT_ID_1")));
                    adReq.add(new RequestEntry(AdHelper.firstClassName, "r", new RequestData("YOUR_AD_UNIT_ID_2")));

                    new AdSelector().sortBannerAds(this, adReq);
                    adManager = new AdLoader(this, adReq);
                }
            }
        }
        // Resumes the banner whenever a loader exists, including one created just above.
        if (null != adManager) {
            BannerAdapter ad = adManager.bannerAdapter;
            if( null != ad ) {
                ad.resume();
            }
        }
        super.onResume();
        EventReporter.getInstance().reportEvent(getScreenName() + " onResume");
    }

    public BaseActivity2() {
        super();
    }

    /**
     * AppCompatActivity inflates contentLayoutId as the content view during onCreate.
     */
    public BaseActivity2(int contentLayoutId) {
        super(contentLayoutId);
    }

    public String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        final int orientation = newConfig.orientation;
        final int keyboardType = newConfig.hardKeyboardHidden;

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long start_time = System.currentTimeMillis();

        // A -1 default is passed to LanguageHelper when "langage_index" has never been saved.
        int languageIndex = AppPrefs.getIntValue(BaseActivity2.this, "langage_index", -1);
        LanguageHelper.setLanguage(this, languageIndex);

        // A failure while recording the class name is printed and does not stop onCreate.
        try {
            SettingsHolder.getInstance().firstText = this.getClass().getSimpleName();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        EventReporter.getInstance().reportEvent(getScreenName() + " onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both Exception and Error from analytics are caught and printed, so a screen-view failure
        // cannot abort onStart.
        try {
            Analytics.sendScreenView(this, getScreenName());
        }catch (Exception ex) {
            ex.printStackTrace();
        }catch (Error error) {
            error.printStackTrace();
        }
    }
}
