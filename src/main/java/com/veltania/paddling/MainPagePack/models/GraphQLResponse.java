/*
 * Wraps a response body in data, which starts as a new o rather than null.
 */
package com.veltania.paddling.MainPagePack.models;

import e.e.e.o;

public class GraphQLResponse {
    public o data;

    public GraphQLResponse() {
        data = new o();
    }
}
