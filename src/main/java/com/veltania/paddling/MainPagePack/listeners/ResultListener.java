package com.veltania.paddling.MainPagePack.listeners;

import e.b.a.t;

/**
 * Reports one of two outcomes: a response object or a plain message.
 */
public interface ResultListener {
    void onResponse( t response );
    void onMessage( String Message );
}
