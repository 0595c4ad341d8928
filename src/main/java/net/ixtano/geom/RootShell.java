/*
 * Decides whether superuser access works by running "id" through the su shell, caches that answer,
 * and hands out either the su or the sh ShellProcess based on it.
 */
package net.ixtano.geom;

import net.ixtano.common.app.Logger;

public class RootShell {
    private final static String TAG = "root";

    /**
     * Null until the first check; afterwards holds the last su result.
     */
    private Boolean rootCache = null;

    /** Standard shell (sh) */
    public ShellProcess shell = new ShellProcess(this, "sh");

    /** Superuser shell (su) */
    public ShellProcess superUser = new ShellProcess(this, "su");

    public boolean isAvailable() {
        return isRoot(false);
    }

    /**
     * Only reruns su when nothing is cached or refresh is true; a null exit code, as when su
     * cannot start, counts as no root.
     */
    public boolean isRoot(boolean refresh) {
        if (rootCache == null || refresh) {
            ShellResult res = superUser.execute("id");

            StringBuilder sb = new StringBuilder();
            if (res.stdout != null) sb.append(res.stdout).append(" ; ");
            if (res.stderr != null) sb.append(res.stderr);

            Logger.debug(TAG, "canSU() su[" + res.exitCode + "]: " + sb);
            rootCache = res.isSuccess();
        }
        return rootCache;
    }

    public ShellProcess getBestShell() {
        if (isAvailable()) {
            return superUser;
        } else {
            return shell;
        }
    }
}
