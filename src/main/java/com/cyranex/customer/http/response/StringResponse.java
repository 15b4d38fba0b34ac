/*
 * Holds a single int id, read under the id key.
 */
package com.cyranex.customer.http.response;

public class StringResponse {
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
