package com.solrivel.union.hnunionsdkdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * The program's start under Robolectric (not part of the default test run):
 * mvn -B -q test -Dtest=AppRun -Dactivity=CLASS -Dcommands="pay showRewardVideoAd setBannerShow:true onEventValue:level,3"
 * Starts the activity (default: the launcher) with the log on stdout, then plays the page: calls each JavaToJs
 * command in turn, lets the main looper run between them, and prints each code the bridge sends to the page and
 * each activity the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    // runs the main looper, then prints each activity that the app started meanwhile
    private static void settle(int rounds) throws InterruptedException {
        // Each round moves the main looper on by 100 ms, then sleeps 20 ms of real time so
        // background threads can post their results back. For example, 30 rounds give 3 s of
        // looper time.
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // getNextStartedActivity removes what it returns, so this loop drains the queue until it
        // gives null.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started);
        }
    }

    /**
     * Only boolean and int parameters are converted; any other type gets the text as a String. A
     * bad int throws NumberFormatException. Any text but "true", in any case, gives false.
     */
    private static Object arg(Class<?> type, String text) {
        if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        if (type == int.class) {
            return Integer.parseInt(text);
        }
        return text;
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        String name = System.getProperty("activity", GameMainActivity.class.getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Robolectric.buildActivity(cls).setup();
        // past a splash's timeout (2 s), so that a splash is seen to move on
        settle(30);
        // The bridge is wrapped only when the activity made one. The wrapper prints each code,
        // then sends it on as before.
        if (GameMainActivity.j2j != null) {
            GameMainActivity.j2j = new JavaToJs() {
                @Override
                public void send(int code) {
                    System.out.println("page <- " + code);
                    super.send(code);
                }
            };
        }
        String commands = System.getProperty("commands", "").trim();
        // An empty property means no commands, since splitting "" would still yield one empty
        // command.
        for (String command : commands.isEmpty() ? new String[0] : commands.split("\\s+")) {
            // A limit of 2 splits only at the first colon. For example, "onEventValue:level,3"
            // gives the name onEventValue and the args "level" and "3".
            String[] parts = command.split(":", 2);
            String[] args = parts.length > 1 ? parts[1].split(",") : new String[0];
            System.out.println("page -> " + command);
            Method target = null;
            // Methods match by name and argument count only. When several match, the last one
            // found is used.
            for (Method m : JavaToJs.class.getMethods()) {
                if (m.getName().equals(parts[0]) && m.getParameterCount() == args.length) {
                    target = m;
                }
            }
            // An unknown command, or no bridge, is reported and skipped, and the run goes on.
            if (target == null || GameMainActivity.j2j == null) {
                System.out.println("no such command: " + command);
                continue;
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = arg(target.getParameterTypes()[i], args[i]);
            }
            target.invoke(GameMainActivity.j2j, values);
            settle(10);
        }
    }
}
