/*
 * Stand-in for the Pgyer SDK's CheckSoftModel (com.pgyer.pgyersdk, not served by any registry):
 * the new build found by an update check.
 */
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {
    private final boolean buildHaveNewVersion;
    private final String downloadURL;
    private final String buildVersion;
    private final String buildUpdateDescription;

    public CheckSoftModel(boolean buildHaveNewVersion, String downloadURL, String buildVersion,
                          String buildUpdateDescription) {
        this.buildHaveNewVersion = buildHaveNewVersion;
        this.downloadURL = downloadURL;
        this.buildVersion = buildVersion;
        this.buildUpdateDescription = buildUpdateDescription;
    }

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }
}
