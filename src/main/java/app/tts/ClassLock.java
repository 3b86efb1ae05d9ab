package app.tts;

public class ClassLock {


    // Acquires and releases the class monitor; has no other effect.
    public static void synchronizeOnClass() {
        // Both blocks lock the same monitor; Java monitors are reentrant, so the inner one cannot
        // deadlock.
        synchronized (ClassLock.class) {
            synchronized (ClassLock.class) {

            }
        }
    }


}
