/*
 * Callback interface with three argument-free notifications: cancel, open and close.
 */
package app.callback;

public interface ActionCallback {
    void onCancel();

    void onOpen();

    void onClose();
}
