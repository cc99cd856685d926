/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.hn.cc.config;

public class WaitConfig {
}
