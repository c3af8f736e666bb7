/*
 * Stand-in for xUtils 2's http.client.HttpRequest: plain, own code written from the app's callers
 * (not the library's source). Only its HttpMethod enum is used, by HttpUtils.send.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
