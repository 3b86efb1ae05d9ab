package ad.facebook;

/**
 * Facebook Audience Network in the native order's slot ("f-n" keys of AD_R_N), served by the FAN
 * banner view.
 */
public class InterstitialFanAdapter extends FanBannerAdapter {
}
