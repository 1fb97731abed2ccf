/*
 * Stand-in for the Pgyer SDK's CheckSoftModel (com.pgyer.pgyersdk, not served by any registry):
 * the new build found by an update check.
 */
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {
    private final boolean buildHaveNewVersion;
    private final String downloadURL;

    public CheckSoftModel(boolean buildHaveNewVersion, String downloadURL) {
        this.buildHaveNewVersion = buildHaveNewVersion;
        this.downloadURL = downloadURL;
    }

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
