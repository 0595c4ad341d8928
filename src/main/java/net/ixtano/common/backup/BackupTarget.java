package net.ixtano.common.backup;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BackupTarget {

    private String relativePath;
    private String[] subNames;
    private Context context;
    private File dir;

    /**
     * Specify where do you want to backup, singular. Specify files and folders with a relative path, plural.
     * @param context context
     * @param dataDir the folder where to backup, or to restore    ex: "/databases", "/shared_prefs"
     */
    BackupTarget(Context context, String dataDir) {
        this.context = context;
        this.relativePath = dataDir;
    }

    /**
     * Specify where do you want to backup, singular. Specify files and folders with a relative path, plural.
     * @param context           Context
     * @param dataDir           the folder where to backup, or to restore    ex: "/databases", "/shared_prefs"
     * @param paths             Specify files and folders with a relative path    ex: "/foldername", "filename.xml"
     */
    BackupTarget(Context context, String dataDir, String... paths) {
        this.context = context;
        this.relativePath = dataDir;
        this.subNames = paths;
    }

    /**
     * Where it is now, where the source of data
     * @return
     */
    private File getDataDir() {
        return new File(context.getFilesDir().getParent() + relativePath);
    }

    /**
     * Where to back up
     * @return
     */
    private File getBackupDir() {
        return new File(dir, relativePath);
    }

    private List buildFileList(File source, String[] names) {
        List list = new ArrayList();
        if(names == null || names.length <= 0) {
            // names 为空，不作任何动作
            return list;
        }

        for(String name : names) {
            list.add(new File(source, name));
        }

        return list;
    }

    /**
     * 指定要备份,或者恢复的文件夹，每个备份或者恢复指定一个即可
     * @param isBackup  true:    backup
     *                  false:   restore
     * @return
     */
    protected List listFiles(boolean isBackup) {
        if(isBackup) {
            // 如果是备份,
            // 如果没有指定文件, 源列表从源文件夹中读取
            return buildFileList(getDataDir(), subNames != null ? subNames : getDataDir().list());

        } else {
            // 如果指定了存储路径,源列表在备份文件夹中读取
            return buildFileList(getBackupDir(), getBackupDir().list());
        }

    }

    /**
     * Backup path
     * @param dir  where to back up
     */
    protected void setDir(File dir) {
        this.dir = dir;
    }

    /**
     * Returns the desired path, dest or src
     * @param isBackup  true:   backup
     *                  false:  restore
     * @return
     */
    protected File resolveDir(boolean isBackup) {
        return isBackup ? getBackupDir() : getDataDir();
    }
}
