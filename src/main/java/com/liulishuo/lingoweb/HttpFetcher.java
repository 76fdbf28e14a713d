package com.liulishuo.lingoweb;

import java.util.Map;

public interface HttpFetcher {
    /**
     * header holds the request headers. WebLoader passes the User-Agent here.
     */
    HttpResponse fetchUrl(String url, Map<String, String> header) throws Exception;
}
