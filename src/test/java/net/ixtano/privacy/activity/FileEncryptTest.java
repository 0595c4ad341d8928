/*
 * Writes files under the mounted external storage root, opens FileEncryptActivity and drives it
 * through taps, long-press menus, toolbar buttons, dialogs and the back key. Each test then checks
 * the file system, the adapter's titles and the latest dialog or toast. AsyncTask work runs inline
 * and the main looper is idled after each confirm, so a file operation has finished before the
 * next assert. Storage reports 100000 free blocks unless a test shrinks it. Encrypted files carry
 * a .hilock suffix and start with the ASCII header privacykey.
 */
package net.ixtano.privacy.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.FileBrowserAdapter;
import net.ixtano.privacy.data.SortableEntry;
import net.ixtano.privacy.services.ApplockService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** File encryption: browse storage, encrypt, decrypt and delete files and folders, list the encrypted files. */
@RunWith(RobolectricTestRunner.class)
public class FileEncryptTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File root;

    @Before
    public void setUp() {
        PasswordLockTest.front(context.getPackageName(), Main.class.getName());
        ApplockService.setAppLockState(context.getPackageName(), false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(root, 100000, 100000, 100000);
        // Background tasks run on the calling thread, so an operation finishes within the click
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private File write(String path, byte[] data) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    private static FileEncryptActivity open() {
        return Robolectric.buildActivity(FileEncryptActivity.class).setup().get();
    }

    private static List<String> titles(FileEncryptActivity screen) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.getListAdapter().getCount(); i++) {
            titles.add(((SortableEntry) screen.getListAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    private static void tap(FileEncryptActivity screen, String... titles) {
        for (String title : titles) {
            // Looks the row up by title on each pass, since a tap on a folder reloads the list.
            int pos = titles(screen).indexOf(title);
            screen.getListView().performItemClick(null, pos, pos);
        }
    }

    private static void longPress(FileEncryptActivity screen, String title, int menuItem) {
        int pos = titles(screen).indexOf(title);
        // Calls the listener directly with a null view, then answers the options dialog it opens
        // with the given item index.
        screen.onItemLongClick(screen.getListView(), null, pos, pos);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menuItem);
    }

    private static void click(FileEncryptActivity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    /** Presses OK on the newest dialog and lets the work it starts finish. */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void browsesFoldersClimbsSwitchesStorageAndSelectsAllOrNone() throws Exception {
        write("b.jpg", new byte[5]);
        write("docs/sub/c.txt", new byte[1]);
        write("sd/e.txt", new byte[1]);
        FileEncryptActivity screen = open();
        // Folders come first, each group sorted by name: docs, sd, then b.jpg.
        assertEquals(Arrays.asList("docs", "sd", "b.jpg"), titles(screen));
        View row = screen.getListAdapter().getView(2, null, screen.getListView());
        // the row's ids and icons are numbers in FileBrowserAdapter: size, type icon, picture icon
        assertEquals("5 B", ((TextView) row.findViewById(2131361951)).getText().toString());
        ImageView icon = row.findViewById(2131361949);
        assertEquals(2130837600, shadowOf(icon.getBackground()).getCreatedFromResId());

        // The first press selects every file but no folder, here only row 2. A second press clears
        // the selection.
        click(screen, R.id.btn_select_options);
        assertEquals(Collections.singletonList(2), ((FileBrowserAdapter) screen.getListAdapter()).getSelected());
        click(screen, R.id.btn_select_options);
        assertEquals(Collections.emptyList(), ((FileBrowserAdapter) screen.getListAdapter()).getSelected());

        tap(screen, "docs", "sub");
        // Inside docs/sub the list begins with the entries .0001 and .0002, ahead of the file.
        assertEquals(Arrays.asList(".0001", ".0002", "c.txt"), titles(screen));
        click(screen, R.id.btn_nav_to_up);
        assertEquals(new File(root, "docs").getPath(), screen.currentPath);
        // From docs, .0002 leads one level up, to the root.
        tap(screen, ".0002");
        assertEquals(root.getPath(), screen.currentPath);
        tap(screen, "docs");
        click(screen, R.id.btn_nav_to_top);
        assertEquals(root.getPath(), screen.currentPath);

        // The cache button opens the sd folder under the root, which holds only e.txt. Back then
        // returns to the root listing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_nav_to_cache).getVisibility());
        click(screen, R.id.btn_nav_to_cache);
        assertEquals(Collections.singletonList("e.txt"), titles(screen));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(Arrays.asList("docs", "sd", "b.jpg"), titles(screen));
        tap(screen, "docs");
        // Back climbs one folder, and at the root it finishes the activity instead.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(root.getPath(), screen.currentPath);
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappedFileIsEncryptedThenDecryptedBackToTheSameBytes() throws Exception {
        // About 10.3 million random bytes from a fixed seed, so the run repeats exactly and the
        // round trip checks every byte.
        byte[] data = new byte[10300000];
        new Random(7).nextBytes(data);
        File plain = write("big.bin", data);
        // The encrypted copy keeps the full name and adds .hilock.
        File locked = new File(root, "big.bin.hilock");
        FileEncryptActivity screen = open();

        tap(screen, "big.bin");
        assertEquals(context.getString(R.string.msg_confirm_encrypt_file) + "?", message());
        confirm();
        assertEquals(context.getString(R.string.encrypt_success), toast());
        assertFalse(plain.exists());
        // The first ten bytes of the encrypted file are the ASCII header.
        assertEquals("privacykey", new String(Files.readAllBytes(locked.toPath()), 0, 10, "US-ASCII"));

        tap(screen, "big.bin.hilock");
        assertEquals(context.getString(R.string.msg_confirm_decrypt_file) + "?", message());
        confirm();
        assertEquals(context.getString(R.string.decrypt_success), toast());
        assertFalse(locked.exists());
        assertArrayEquals(data, Files.readAllBytes(plain.toPath()));
        assertEquals(Collections.singletonList("big.bin"), titles(screen));
    }

    @Test
    public void chosenFilesAreEncryptedAndTheUserAskedWhetherToDeleteTheOriginals() throws Exception {
        // With this preference off, encryption keeps the originals and afterwards asks whether to
        // delete them.
        new PasswordPrefs(context).putBoolean("pref_delete_file_after_oper", false);
        File a = write("a.txt", "alpha".getBytes());
        File b = write("b.txt", "beta".getBytes());
        FileEncryptActivity screen = open();
        // Select-all and then encrypt, so one confirmation covers both files.
        click(screen, R.id.btn_select_options, R.id.btn_encrypt_action);
        confirm();
        // Originals and encrypted copies sit side by side until the delete question is answered.
        assertEquals(Arrays.asList("a.txt", "a.txt.hilock", "b.txt", "b.txt.hilock"), titles(screen));
        assertEquals(context.getString(R.string.choice_delete_file), message());
        confirm();
        assertFalse(a.exists() || b.exists());
        assertEquals(context.getString(R.string.msg_delete_successful), toast());
    }

    @Test
    public void longPressedFolderHasAllItsFilesEncryptedThenDecrypted() throws Exception {
        File a = write("docs/a.txt", "alpha".getBytes());
        File c = write("docs/sub/c.txt", "gamma".getBytes());
        File hidden = write("docs/.cache/d.txt", "delta".getBytes());
        FileEncryptActivity screen = open();
        // Menu item 0 encrypts a folder's files recursively, but a folder whose name starts with a
        // dot, here .cache, is left alone.
        longPress(screen, "docs", 0);
        confirm();
        assertTrue(new File(root, "docs/a.txt.hilock").exists() && new File(root, "docs/sub/c.txt.hilock").exists());
        assertFalse(a.exists() || c.exists() || new File(root, "docs/.cache/d.txt.hilock").exists());
        assertTrue(hidden.exists());

        // Item 1 decrypts the same tree back to the original names and contents.
        longPress(screen, "docs", 1);
        confirm();
        assertEquals("alpha", read(a));
        assertEquals("gamma", read(c));
        assertFalse(new File(root, "docs/a.txt.hilock").exists());
    }

    @Test
    public void chosenFilesAreDeletedAndALongPressedFileOpenedOrDeleted() throws Exception {
        File a = write("a.txt", new byte[1]);
        File b = write("b.png", new byte[1]);
        FileEncryptActivity screen = open();
        // On a file, item 0 opens it with ACTION_VIEW on its file URI, and item 1 deletes it after
        // a confirmation.
        longPress(screen, "b.png", 0);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(b), view.getData());
        longPress(screen, "b.png", 1);
        confirm();
        assertFalse(b.exists());

        click(screen, R.id.btn_select_options, R.id.btn_delete_file);
        confirm();
        assertFalse(a.exists());
        assertEquals(context.getString(R.string.msg_delete_successful), toast());
        assertEquals(Collections.emptyList(), titles(screen));
    }

    @Test
    public void theHeaderDecidesWhatMayBeEncryptedOrDecrypted() throws Exception {
        write("plain.txt", "plain".getBytes());
        // This file is plain text but begins with the header, so the screen treats it as already
        // encrypted.
        write("marked.txt", "privacykey and more".getBytes());
        FileEncryptActivity screen = open();
        // Decrypt refuses plain.txt and encrypt refuses marked.txt. Each refused file is named in
        // a toast, and no confirmation dialog opens.
        click(screen, R.id.btn_select_options, R.id.btn_decrypt_action);
        assertEquals("plain.txt" + context.getString(R.string.msg_dialog_unlocked), toast());
        click(screen, R.id.btn_encrypt_action);
        assertEquals("marked.txt" + context.getString(R.string.msg_dialog_locked), toast());
        assertEquals(Arrays.asList("marked.txt.hilock", "plain.txt"), titles(screen));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void decryptingOntoATakenNameAddsATimeStamp() throws Exception {
        File a = write("a.txt", "first".getBytes());
        FileEncryptActivity screen = open();
        tap(screen, "a.txt");
        confirm();
        // A new a.txt now holds the name the decrypted file would take.
        write("a.txt", "second".getBytes());
        screen.loadDirectory(screen.currentPath);
        tap(screen, "a.txt.hilock");
        confirm();
        assertEquals("second", read(a));
        List<String> names = titles(screen);
        assertEquals(2, names.size());
        // The decrypted copy is saved as "a", some digits, then ".txt". It sorts after a.txt
        // because '.' precedes every digit.
        assertTrue(names.get(1), names.get(1).matches("a\\d+\\.txt"));
        assertEquals("first", read(new File(root, names.get(1))));
        assertTrue(toast().contains(context.getString(R.string.decrypt_exist_replace)));
    }

    @Test
    public void tooLittleSpaceIsRefusedAndAVeryLargeFileWarned() throws Exception {
        write("a.txt", new byte[5000]);
        // setLength makes a 130,000,000-byte file without writing its content, which is enough for
        // the large-file warning.
        try (RandomAccessFile big = new RandomAccessFile(new File(root, "big.iso"), "rw")) {
            big.setLength(130000000L);
        }
        FileEncryptActivity screen = open();
        tap(screen, "big.iso");
        assertTrue(message().startsWith(context.getString(R.string.msg_confirm_big_zize) + ","));
        // With one free block the 5000-byte file is refused by a toast and no dialog. Resetting
        // first keeps the earlier big-file dialog from answering the null check.
        ShadowStatFs.registerStats(root, 100000, 1, 1);
        ShadowAlertDialog.reset();
        tap(screen, "a.txt");
        assertEquals(context.getString(R.string.msg_no_enough_storage), toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void encryptedFilesAreListedByFolder() throws Exception {
        write("x/a.txt.hilock", new byte[1]);
        write("x/b.txt.hilock", new byte[1]);
        write("y/c.txt.hilock", new byte[1]);
        write("y/d.txt", new byte[1]);
        FileEncryptActivity screen = open();
        // Options menu item 0 starts the encrypted-files list, and its intent is replayed into
        // FileHasEncryptActivity.
        shadowOf(screen).clickMenuItem(0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        ExpandableListAdapter list = Robolectric.buildActivity(FileHasEncryptActivity.class, next).setup().get()
                .getExpandableListAdapter();
        // Sorting the children and keying a TreeMap make the check independent of listing order.
        TreeMap<String, List<String>> groups = new TreeMap<>();
        for (int g = 0; g < list.getGroupCount(); g++) {
            List<String> children = new ArrayList<>();
            for (int c = 0; c < list.getChildrenCount(g); c++) {
                children.add((String) list.getChild(g, c));
            }
            Collections.sort(children);
            groups.put((String) list.getGroup(g), children);
        }
        // Groups are keyed by folder path relative to the root, with a slash on both ends. Only
        // .hilock files are listed, so y/d.txt is absent and y has one child.
        assertEquals("{/x/=[a.txt.hilock, b.txt.hilock], /y/=[c.txt.hilock]}", groups.toString());
    }

    @Test
    public void upStopsAtTheTopOfTheStorage() throws Exception {
        write("docs/c.txt", new byte[1]);
        FileEncryptActivity screen = open();
        tap(screen, "docs");
        // The second up press, made at the root, leaves the path unchanged.
        click(screen, R.id.btn_nav_to_up, R.id.btn_nav_to_up);
        assertEquals(root.getPath(), screen.currentPath);
        assertEquals(Arrays.asList("docs"), titles(screen));
    }

    @Test
    public void decryptingOntoATakenNameInAFolderWithADotKeepsTheFolder() throws Exception {
        File a = write("my.docs/a.txt", "first".getBytes());
        FileEncryptActivity screen = open();
        tap(screen, "my.docs", "a.txt");
        confirm();
        write("my.docs/a.txt", "second".getBytes());
        screen.loadDirectory(screen.currentPath);
        tap(screen, "a.txt.hilock");
        confirm();
        List<String> names = titles(screen);
        // my.docs holds four entries: .0001, .0002, a.txt and the renamed copy. The digits go
        // before the file's own .txt, not after the folder's dot.
        assertEquals(4, names.size());
        String renamed = names.stream().filter(n -> n.matches("a\\d+\\.txt")).findFirst().orElse(null);
        assertTrue(names.toString(), renamed != null);
        assertEquals("first", read(new File(a.getParentFile(), renamed)));
    }
}
