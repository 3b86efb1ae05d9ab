package app.base;

import g.z.q.b.c1.n.z1.c_2;

public class ResumeCheckRunner implements Runnable {

    public final PauseMaleFragment owner;

    public ResumeCheckRunner(PauseMaleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted so the check runs after the resume button is laid out; it acts only while still
        // attached.
        if (owner.isAdded() && c_2.u(owner.resumeButton)) {
            c_2.q(owner.getActivity(), true);
        }
    }
}
