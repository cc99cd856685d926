package com.hn.cc.config;

// A row of the SDK's local store
public abstract class BaseRecord {
}
