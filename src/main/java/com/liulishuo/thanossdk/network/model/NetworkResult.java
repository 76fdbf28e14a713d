package com.liulishuo.thanossdk.network.model;

import java.util.List;

/**
 * The answer of one HTTP-DNS query: success flag, resolved addresses and, on failure, what went
 * wrong.
 */
public class NetworkResult {
    private Boolean success;
    private List<String> urls;
    private String requestId;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
