/*
 * Stand-in for the Qiniu Android SDK 6.x (com.qiniu, not served by the registry; the served 7.x has
 * another API): the upload token that authorizes a form upload.
 */
package com.qiniu.auth;

public class Authorizer {
    private String uploadToken;

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getUploadToken() {
        return uploadToken;
    }
}
