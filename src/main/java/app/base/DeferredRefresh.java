package app.base;

/**
 * Posted task that marks the owner's workout days later.
 */
public class DeferredRefresh implements Runnable {

    public final ReportFragment owner;

    public DeferredRefresh(ReportFragment owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.markWorkoutDays();
    }
}
