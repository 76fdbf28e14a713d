package com.liulishuo.lingoweb.cache;

/**
 * Called once per failed zip lookup, with the URL and error text.
 */
public interface ZipLoadListener {
    /**
     * 从zip中获取资源失败回调
     *
     * @param url 请求的url
     */
    void onLoadError(String url, String errorMsg);
}
