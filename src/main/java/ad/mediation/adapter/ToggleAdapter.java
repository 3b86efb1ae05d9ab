package ad.mediation.adapter;

/**
 * Formats shown on demand, which can be asked whether they are ready and valid first.
 */
public abstract class ToggleAdapter extends MediationAdapter {

    public abstract boolean isReady();

    public abstract boolean isValid();
}
