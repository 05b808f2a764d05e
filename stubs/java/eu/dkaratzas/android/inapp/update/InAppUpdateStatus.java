// Stand-in for the in-app update library's InAppUpdateStatus (not served by the registry):
// never a downloaded update.
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {

    public boolean isDownloaded() {
        return false;
    }
}
