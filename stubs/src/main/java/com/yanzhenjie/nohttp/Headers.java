/*
 * Stand-in for NoHttp's Headers (com.yanzhenjie.nohttp, not served by any registry): the response
 * headers handed to DownloadListener.onStart.
 */
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {
    private final Map<String, List<String>> fields;

    public Headers(Map<String, List<String>> fields) {
        this.fields = fields;
    }

    public List<String> getValues(String name) {
        return fields.get(name);
    }
}
