/* Stand-in for vivo's ad SDK: where a user goes back to after a landing page. */
package com.vivo.mobilead.model;

public class BackUrlInfo {

    public final String backUrl;
    public final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
