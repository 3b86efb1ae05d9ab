/*
 * Hook the ad managers invoke when a shown ad screen disappears.
 */
package ads.funny;

public interface AdCallback {
    void onAdFinished();
}
