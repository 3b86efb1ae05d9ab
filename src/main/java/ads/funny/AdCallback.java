package ads.funny;

/**
 * Receives a single notification once a funny ad has gone away.
 */
public abstract class AdCallback {
    public abstract void onAdFinished();
}
