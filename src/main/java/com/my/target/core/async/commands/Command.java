/*
 * A Runnable command with a name, explicit execution and a typed result listener.
 */
package com.my.target.core.async.commands;

public interface Command<T>  extends Runnable {
    String getName();

    void execute();

    void setListener(Listener<T> listener);

    interface Listener<T> {
        void onExecute(Command<T> command, T result);
    }
}
