/*
 * Single callback with no arguments, called when some work has finished.
 */
package com.veltania.paddling.MainPagePack.listeners;

public interface CompletionListener {
    void onComplete();
}
