// Stand-in for the myTarget SDK class AbstractCommand (the SDK is not served): a command that
// execute() queues on the SDK's one worker thread; run() does the work and hands the result on.
package com.my.target.core.async.commands;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbstractCommand<T> implements Command<T> {
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "myTarget commands");
        thread.setDaemon(true);
        return thread;
    });

    protected final Context context;
    private Listener<T> listener;

    protected AbstractCommand(Context context) {
        this.context = context;
    }

    public abstract void runCommand();

    /** What the listener gets once the command has run. */
    protected T getResult() {
        return null;
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void execute() {
        QUEUE.execute(this);
    }

    @Override
    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        runCommand();
        if (listener != null) {
            listener.onExecute(this, getResult());
        }
    }
}
