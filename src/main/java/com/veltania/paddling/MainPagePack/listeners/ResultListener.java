package com.veltania.paddling.MainPagePack.listeners;

import e.b.a.t;

/**
 * Reports one of two outcomes: the server's answer on success, or the error on failure.
 */
public interface ResultListener {
    void onError( t error );
    void onSuccess( String message );
}
