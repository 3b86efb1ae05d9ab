/*
 * Posted check that marks the ad as shown only if the fragment is still attached and its resume
 * button passes TimeUtils.isViewReady.
 */
package app.base;

import app.util.TimeUtils;

public class ResumeCheckRunner implements Runnable {

    public final PauseMaleFragment owner;

    public ResumeCheckRunner(PauseMaleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isAdded() && TimeUtils.isViewReady(owner.resumeButton)) {
            TimeUtils.setAdShown(owner.getActivity(), true);
        }
    }
}
