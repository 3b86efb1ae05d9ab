/*
 * Adds pause and resume hooks to MediationAdapter for banner adapters.
 */
package ad.mediation.adapter;

public abstract class BannerAdapter extends MediationAdapter {

    public abstract void resume();

    public abstract void pause();
}
