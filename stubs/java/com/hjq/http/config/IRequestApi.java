// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.config;

/** A request description: its path (appended to the configured server) and its fields. */
public interface IRequestApi {
    String getApi();
}
