// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/** Lets a request description choose how its fields are sent. */
public interface IRequestType {
    BodyType getType();
}
