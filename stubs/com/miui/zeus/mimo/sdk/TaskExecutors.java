// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the SDK's background executor.
package com.miui.zeus.mimo.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutors {
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
}
