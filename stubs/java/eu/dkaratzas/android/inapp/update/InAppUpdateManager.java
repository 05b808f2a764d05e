// Stand-in for the in-app update library's InAppUpdateManager (not served by the registry):
// no app store here, so every check answers "no update".
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

public class InAppUpdateManager {

    private InAppUpdateHandler handler;

    public interface InAppUpdateHandler {

        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager();
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        return this;
    }

    public InAppUpdateManager snackBarMessage(String text) {
        return this;
    }

    public InAppUpdateManager snackBarAction(String text) {
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Reports a status that is never downloaded, at once and without asking any store, and the
     * builder setters above ignore their arguments, unlike the library, which checks Google Play
     * for an update.
     */
    public void checkForAppUpdate() {
        handler.onInAppUpdateStatus(new InAppUpdateStatus());
    }

    public void completeUpdate() {
    }
}
