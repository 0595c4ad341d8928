package net.ixtano.common.backup;

import android.content.Context;

public class DatabaseBackup extends BackupTarget {
    static String DATABASES_PATH = "/databases";
    public DatabaseBackup(Context context) {
        super(context, DATABASES_PATH);
    }

    /**
     * Specify where do you want to backup, singular. Specify files and folders with a relative path, plural.
     * @param context           Context
     * @param paths             Specify files and folders with a relative path    ex: "/foldername", "filename.xml"
     */
    public DatabaseBackup(Context context, String... paths) {
        super(context, DATABASES_PATH, paths);
    }
}
