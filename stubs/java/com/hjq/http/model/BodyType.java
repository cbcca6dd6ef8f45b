// Stand-in for EasyHttp (not served by the registry): only the members this app calls.
package com.hjq.http.model;

/** How a request's fields are encoded. FORM: a form body, multipart when a field is a File. */
public enum BodyType {
    FORM
}
