package com.telnetro.readingsystem.listener

/**
 * Listener registered with a reader view, annotation layer, publication or player.
 */
public interface OnClipboardEventListener
