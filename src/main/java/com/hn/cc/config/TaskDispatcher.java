/*
 * Executor subtype with no members beyond the inherited execute.
 */
package com.hn.cc.config;

import java.util.concurrent.Executor;

public interface TaskDispatcher extends Executor {
}
