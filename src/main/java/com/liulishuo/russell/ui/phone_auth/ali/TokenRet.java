/*
 * Mutable holder for a token result: carrier, code, token, process id and auth code are written
 * through setters and read back through getters.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

public class TokenRet {
    /**
     * Nothing in this class assigns msg or requestCode, yet toString still prints them.
     */
    private String vendorName;
    private String code;
    private String msg;
    private int requestCode;
    private String token;
    private String processId;
    private String authcode;

    public String getAuthcode() {
        return authcode;
    }

    public String getCode() {
        return this.code;
    }

    public String getProcessId() {
        return this.processId;
    }

    public String getToken() {
        return this.token;
    }

    /** The carrier that gave the token, as the one-tap verify request names it. */
    public String getCarrier() {
        return this.vendorName;
    }

    /**
     * Writes the vendorName field, which toString prints under the vendorName label rather than as
     * carrier.
     */
    public void setCarrier(String carrier) {
        this.vendorName = carrier;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    /**
     * setCode and setToken return this, so these two calls can be chained; the other setters
     * return void.
     */
    public TokenRet setCode(String code) {
        this.code = code;
        return this;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public TokenRet setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Concatenates every field in declaration order; a null string prints as the word null inside
     * the quotes, for example code='null'.
     */
    public String toString() {
        return "TokenRet{vendorName='" + this.vendorName + '\'' + ", code='" + this.code + '\'' + ", msg='" + this.msg + '\'' + ", requestCode=" + this.requestCode + ", token='" + this.token + '\'' + ", processId='" + this.processId + '\'' + ", authcode='" + this.authcode + '\'' + '}';
    }
}
