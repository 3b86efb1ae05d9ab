package ad.facebook;

/**
 * Facebook Audience Network in the banner order's native slot ("f-n" keys), served by the FAN
 * banner view.
 */
public class NativeFanAdapter extends FanBannerAdapter {
}
