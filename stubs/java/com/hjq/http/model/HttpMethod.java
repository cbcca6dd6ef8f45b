// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.model;

/** HTTP method of a download. */
public enum HttpMethod {
    GET
}
