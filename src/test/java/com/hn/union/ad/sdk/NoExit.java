/*
 * Runs code under a temporary SecurityManager whose checkExit throws, so a System.exit inside the
 * code is caught. run then returns true, and it returns false if the code finishes. The previous
 * manager is put back in finally either way.
 */
package com.hn.union.ad.sdk;

import java.security.Permission;

// Runs code that ends the process, keeping System.exit from ending the test JVM
@SuppressWarnings("removal")
public class NoExit {
    public static boolean run(Runnable code) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            code.run();
            return false;
        } catch (SecurityException exited) {
            return true;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
