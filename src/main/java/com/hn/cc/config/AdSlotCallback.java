package com.hn.cc.config;

// What a game binds to one ad slot: override only the events it wants.
public abstract class AdSlotCallback extends AdListenerAdapter {
}
