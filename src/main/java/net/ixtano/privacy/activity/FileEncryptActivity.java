/*
 * A file browser over external storage, plus an app cache path when one exists, for encrypting,
 * decrypting and deleting files. loadDirectory rebuilds the entries list and binds it to a new
 * FileBrowserAdapter. Button clicks, taps and long-press menus all look up rows in that same list
 * by position, so the list and the adapter must stay in step. A file for which isKeyFileValid is
 * true is treated as encrypted, and any other file as plain. Work starts only from confirm
 * dialogs: confirmCrypt hands files to FileEncryptStartListener, and deletion goes through
 * FileDeleteConfirmListener to deleteFiles.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.ixtano.core.util.DialogBuilder;
import net.ixtano.geom.FileUtils;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.geom.AlertUtils;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.FileBrowserAdapter;
import net.ixtano.privacy.data.SortableEntry;
import net.ixtano.privacy.logic.KeyFileChecker;
import net.ixtano.privacy.logic.PrivacyHelper;

/**
 * The Class FileEncryptActivity.
 * 
 */
public class FileEncryptActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemLongClickListener {

	String resultMessage;
	private KeyFileChecker encryptionChecker;
	String lastMode;
	private String rootPath;
	String currentPath;
	/**
	 * Set by onItemLongClick to the long-pressed entry before its menu dialog is shown.
	 */
	File selectedFile;

	/**
	 * Rows in sorted adapter order; every position from the ListView or from getSelected indexes
	 * into this list.
	 */
	private List entries = null;
	private ImageButton storageToggle;
	private ImageButton selectToggle;

	private FileUtils fileScanner;
	private FileBrowserAdapter fileAdapter;

	private String[] fileMenuItems;
	private String[] dirMenuItems;

	/**
	 * Replaced with a fresh list on each processDirectory call.
	 */
	private List collectedFiles;

	/**
	 * Menu listener for long-pressed directories; fileMenuListener below serves long-pressed
	 * files.
	 */
	private DialogInterface.OnClickListener dirMenuListener = new FileEncryptModeListener(
			this);

	private DialogInterface.OnClickListener fileMenuListener = new FileEncryptChoiceListener(
			this);

	/**
	 * Set true in initViews. The adapter's multi-select is always its inverse; in onListItemClick,
	 * true makes a tap start encrypt or decrypt, and false toggles the row checkbox.
	 */
	private boolean selectMode;
	boolean deleteAfterOperation;
	DialogBuilder dialogs;
	String dialogTitle;
	private String missingFileMessage;

	/**
	 * Does nothing unless path is a directory.
	 */
	void processDirectory(File path, String mode) {
		if (path.isDirectory()) {
			// Subdirectories are included by default and dot-directories are excluded by default.
			boolean hasIncSub = prefs.getBoolean(
					"pref_encrypt_include_subdir", true);
			boolean hasIncHide = prefs.getBoolean(
					"pref_encrypt_include_dotdir", false);

			this.collectedFiles = new ArrayList();
			this.fileScanner.listFiles(path.getPath(),
					"", hasIncHide, hasIncSub, this.collectedFiles);
			boolean allowEncrypt = false;
			boolean allowDecrypt = false;
			List selectedFiles = new ArrayList();
			for (File f : (List<File>) this.collectedFiles) {
				// Keeps a file only if its state fits the mode. For example, in DECRYPT_MODE a
				// folder with three plain files and one valid file yields one file.
				allowEncrypt = (!this.encryptionChecker.isKeyFileValid(f) && mode
						.equals(FileEncryptModes.ENCRYPT_MODE));
				allowDecrypt = (this.encryptionChecker.isKeyFileValid(f) && mode
						.equals(FileEncryptModes.DECRYPT_MODE));
				if (allowEncrypt || allowDecrypt) {
					selectedFiles.add(f);
				}
			}
			File[] checkedFiles = new File[selectedFiles.size()];
			int i = 0;
			for (File f : (List<File>) selectedFiles) {
				checkedFiles[i] = f;
				i++;
			}
			// With no matching files an empty array is passed on; its zero total passes the
			// storage check, so the confirm dialog still appears.
			this.confirmCrypt(mode, checkedFiles);
		}
	}

	/** The limit. */
	private final int limit = 10;

	/**
	 * Load directory.
	 * 
	 * @param strPath the str path
	 */
	final void loadDirectory(String strPath) {
		// Stored first so that navigation and reloads after this use the new path.
		this.currentPath = strPath;
		// Shows cust_ic_cachecd at the external storage root and cust_ic_cr everywhere else.
		int pathIcon = R.drawable.cust_ic_cr;
		if (this.currentPath.equalsIgnoreCase(FileUtils
				.getExternalStoragePath())) {
			pathIcon = R.drawable.cust_ic_cachecd;
		}
		this.storageToggle.setImageResource(pathIcon);

		File f = new File(strPath);
		// File.listFiles returns null for a non-directory or an I/O error; the null case is
		// handled below.
		File[] files = f.listFiles();
		this.entries = new ArrayList();
		// entries for the root and the parent directory
		SortableEntry entry = new SortableEntry();
		// Shortcut rows are added only below the root: ".0001" points to rootPath and ".0002" to
		// the parent folder.
		if (!strPath.equals(this.rootPath)) {
			entry.setTitle(".0001");
			entry.setPath(this.rootPath);
			entry.setDirectory(true);
			entry.setSize(0);
			entry.setExtension("");
			this.entries.add(entry);
			entry = new SortableEntry();
			entry.setTitle(".0002");
			entry.setPath(f.getParent());
			entry.setDirectory(true);
			entry.setSize(0);
			entry.setExtension("");
			// The parent row is left out at either storage root, so no row leads above them.
			if (!currentPath.equalsIgnoreCase(FileUtils.getAppCachePath()) && !currentPath.equalsIgnoreCase((FileUtils.getExternalStoragePath()))) {
				this.entries.add(entry);
			}

		}

		if (files != null) {
			for (File file : files) {
				entry = new SortableEntry();
				entry.setTitle(file.getName());
				entry.setPath(file.getPath());
				entry.setDirectory(file.isDirectory());
				entry.setSize(file.length());
				// The extension keeps the dot and is lowercased: "Photo.JPG" gives ".jpg", and a
				// name without a dot gives "".
				entry.setExtension(file.getName().lastIndexOf(".") == -1 ? "" : file.getName().substring(
						file.getName().lastIndexOf(".")).toLowerCase());
				this.entries.add(entry);
			}
		}
		// Uses SortableEntry's natural ordering; click positions refer to this sorted order.
		Collections.sort(this.entries);
		this.fileAdapter = new FileBrowserAdapter(this, this.entries);
		this.fileAdapter.setMultiSelect(!this.selectMode);
		this.setListAdapter(this.fileAdapter);
		long availableStorage = FileUtils.getAvailableStorage();
		String storagemessages = FileUtils.formatFileSize(availableStorage)
				.concat(getString(R.string.msg_available_storage));
	}

	/**
	 * Delete files.
	 * 
	 * @param files the files
	 * @param confirmed the confirmed
	 * @return true, if successful
	 */
	boolean deleteFiles(File[] files, boolean confirmed) {
		for (File f : files) {
			// Null and missing entries are skipped. deleteOnExit also queues the file for deletion
			// at VM exit in case delete() left it in place.
			if (f != null && f.exists()) {
				f.delete();
				f.deleteOnExit();
			}
		}
		// Only the toast depends on confirmed. The list always reloads, and true is returned
		// whatever each delete did.
		if (confirmed) {
			ToastUtil.showTextRes(getApplicationContext(),
					R.string.msg_delete_successful);
		}

		this.loadDirectory(this.currentPath);
		return true;
	}

	/**
	 * Confirm Crypt.
	 * 
	 * @param mode the mode, which it is ENCRYPT or DECRYPT
	 * @param files the files which be encrypted or decrypted
	 */
	private void confirmCrypt(final String mode,
			final File[] files) {
		long availableStorage = FileUtils.getAvailableStorage();
		StringBuilder content = new StringBuilder();
		// A float sum of file lengths, compared with the free bytes that FileUtils reports.
		float total = 0.0F;
		for (File f : files) {
			total += f.length();
		}
		// check available storage
		if (availableStorage < total) {
			// no enough storage
			String msg = getString(R.string.msg_no_enough_storage);
			// Only a toast is shown here; no dialog opens.
			ToastUtil.showText(getApplicationContext(), msg);
		} else {
			// Above this fixed size, a big-file warning and a comma go before the question.
			if (total > 1.2617163E08F) {
				content.append(this
						.getString(R.string.msg_confirm_big_zize));
				content.append(",");
			}
			// Any mode other than ENCRYPT_MODE gets the decrypt wording.
			content.append(mode.equals(FileEncryptModes.ENCRYPT_MODE) ? this
					.getString(R.string.msg_confirm_encrypt_file) : this
					.getString(R.string.msg_confirm_decrypt_file));
			content.append("?");
			// FileEncryptStartListener receives the mode, the files and the total, and nothing
			// runs until the user confirms.
			dialogs.createConfirmDialog(this.dialogTitle, content.toString(),
					new FileEncryptStartListener(this, mode, files,
							total)).show();
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.btn_nav_to_top: {
			// Top returns to rootPath, which is whichever storage root is active.
			this.loadDirectory(this.rootPath);
			break;
		}
		case R.id.btn_nav_to_up: {
			// Up is ignored at the root.
			if (!this.currentPath.equals(this.rootPath))
				this.loadDirectory(new File(this.currentPath).getParent());
			break;
		}
		case R.id.btn_nav_to_cache: {
			// Toggles between the cache path and external storage. rootPath moves too, so top, up
			// and the shortcut rows stay inside the chosen storage.
			this.currentPath = this.currentPath
					.equals(FileUtils.getAppCachePath()) ? FileUtils
					.getExternalStoragePath() : FileUtils.getAppCachePath();
			this.rootPath = this.currentPath;
			this.loadDirectory(this.currentPath);
			this.fileAdapter.notifyDataSetChanged();
			int pathIcon = R.drawable.cust_ic_cr;
			if (this.currentPath.equalsIgnoreCase(FileUtils
					.getExternalStoragePath())) {
				pathIcon = R.drawable.cust_ic_cachecd;
			}
			this.storageToggle.setImageResource(pathIcon);
			break;
		}
		case R.id.btn_select_options: {
			// multiSelect takes the inverse of the current select-all, and then select-all is
			// flipped; starting from not-all-selected, both end up true.
			this.fileAdapter.setMultiSelect(!this.fileAdapter.isSelectAll());
			this.fileAdapter
					.setSelectAll(this.fileAdapter.isSelectAll() ? false : true);
			this.fileAdapter.notifyDataSetChanged();
			break;
		}
		case R.id.btn_encrypt_action: {
			// getSelected returns row positions into entries.
			List selectedRowIds = this.fileAdapter.getSelected();
			if (selectedRowIds.size() <= 0) {
				ToastUtil.showTextRes(getApplicationContext(), R.string.msg_no_file_selected);
			} else {
				Iterator itr = selectedRowIds.iterator();
				File[] files = new File[selectedRowIds.size()];
				int i = 0;
				while (itr.hasNext()) {
					int row = (Integer) itr.next();
					File tf = new File(
							((SortableEntry) this.entries.get(row))
									.getPath());
					// The first already-valid file is renamed with ".hilock" appended, a toast
					// shows and the list reloads. The rest of the selection is dropped without
					// being processed.
					if (this.encryptionChecker.isKeyFileValid(tf)) {
						tf.renameTo(new File(tf.getPath() + ".hilock"));
						String msg = tf.getName()
								+ getString(R.string.msg_dialog_locked);
						ToastUtil.showText(getApplicationContext(), msg);
						this.loadDirectory(this.currentPath);
						return;
					}
					files[i] = tf;
					i++;
				}
				this.confirmCrypt(FileEncryptModes.ENCRYPT_MODE, files);
			}
			break;
		}
		case R.id.btn_decrypt_action: {

			List selectedRowIds = this.fileAdapter.getSelected();
			if (selectedRowIds.size() <= 0) {
				ToastUtil.showTextRes(getApplicationContext(), R.string.msg_no_file_selected);
			} else {
				Iterator itr = selectedRowIds.iterator();
				File[] files = new File[selectedRowIds.size()];
				int i = 0;
				while (itr.hasNext()) {
					int row = (Integer) itr.next();
					File tf = new File(((SortableEntry) this.entries
							.get(row)).getPath());
					// Stops at the first file that is not valid, with a toast and no reload;
					// nothing is decrypted.
					if (!this.encryptionChecker.isKeyFileValid(tf)) {
						String msg = tf.getName()
								+ getString(R.string.msg_dialog_unlocked);
						ToastUtil.showText(getApplicationContext(), msg);
						return;
					}
					files[i] = tf;
					i++;
				}

				this.confirmCrypt(FileEncryptModes.DECRYPT_MODE, files);
			}
			break;
		}
		case R.id.btn_delete_file: {
			List selectedRowIds = this.fileAdapter.getSelected();
			if (selectedRowIds.size() <= 0) {
				String msg = getString(R.string.msg_no_file_selected);
				ToastUtil.showText(getApplicationContext(), msg);
			} else {
				Iterator itr = selectedRowIds.iterator();
				File[] fileArray = new File[selectedRowIds.size()];
				int i = 0;
				while (itr.hasNext()) {
					int row = (Integer) itr.next();
					File tf = new File(((SortableEntry) this.entries
							.get(row)).getPath());
					fileArray[i] = tf;
					i++;
				}

				// Files are removed only after the user confirms, through
				// FileDeleteConfirmListener.
				dialogs.createConfirmDialog(
						this.dialogTitle, getString(R.string.msg_confirm_operation),
						new FileDeleteConfirmListener(this, fileArray)).show();
			}
			break;
		}
		default: {
			break;
		}
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PrivacyHelper.useLowResOptions();
		setContentView(R.layout.layout_file_portocol);
		this.setTitle(this
				.getString(R.string.menu_title_encrypt_file_mode_choose));
		this.initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only one item is added, so onOptionsItemSelected opens FileHasEncryptActivity for any
		// selection.
		menu.add(R.string.string_has_encrypt_tips);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(this, FileHasEncryptActivity.class));
		return true;
	}
	
	
	/**
	 * Inits the views.
	 */
	private void initViews(){
		this.dialogs = new DialogBuilder(this);
		this.fileScanner = new FileUtils();
		this.encryptionChecker = new KeyFileChecker(this);
		this.selectMode = true;
		this.missingFileMessage = this.getString(R.string.msg_file_not_exists);
		this.dialogTitle = this.getString(R.string.word_encrypt);

		findViewById(R.id.btn_nav_to_top)
				.setOnClickListener(this);
		findViewById(R.id.btn_nav_to_up)
				.setOnClickListener(this);
		this.storageToggle = (ImageButton) findViewById(R.id.btn_nav_to_cache);
		this.storageToggle
				.setVisibility(TextUtils.isEmpty(FileUtils
						.getAppCachePath()) ? View.GONE : View.VISIBLE);
		this.storageToggle.setOnClickListener(this);
		findViewById(R.id.btn_delete_file).setOnClickListener(this);
		findViewById(R.id.btn_decrypt_action)
				.setOnClickListener(this);
		findViewById(R.id.btn_encrypt_action)
				.setOnClickListener(this);
		this.selectToggle = (ImageButton) findViewById(R.id.btn_select_options);
		this.selectToggle.setOnClickListener(this);
		// Must come after the view lookups, because loadDirectory sets storageToggle's icon.
		this.rootPath = FileUtils.getExternalStoragePath();
		this.currentPath = this.rootPath;
		this.loadDirectory(this.currentPath);

		this.getListView().setOnItemLongClickListener(this);
		this.fileMenuItems = this.getResources().getStringArray(
				R.array.array_file_encrypt_menu);
		this.dirMenuItems = this.getResources().getStringArray(
				R.array.array_dir_encrypt_menu);
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public boolean onItemLongClick(AdapterView av, View view, int position, long id) {
		SortableEntry listItem = (SortableEntry) this.entries
				.get(position);
		this.selectedFile = new File(listItem.getPath());
		// Files and directories get different menus. The shortcut rows are directories, so
		// long-pressing one opens the directory menu for the root or the parent. A path that is
		// neither gets no dialog, but the event is still consumed.
		if (this.selectedFile.isFile()) {
			AlertUtils.vibrate(this);
			android.app.AlertDialog dialog = this.dialogs.createListDialog(
					this.dialogTitle,
					this.fileMenuItems, this.fileMenuListener);
			dialog.show();
		}
		if (this.selectedFile.isDirectory()) {
			android.app.AlertDialog dialog = this.dialogs
					.createListDialog(this.dialogTitle, this.dirMenuItems,
							this.dirMenuListener);
			dialog.show();
			AlertUtils.vibrate(this);
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Back finishes at the external storage root. At the cache root it returns to external
			// storage and resets rootPath; anywhere else it opens the parent.
			if (this.currentPath.equals(FileUtils.getExternalStoragePath())) {
				this.finish();
			} else {
				if (this.currentPath.equals(FileUtils.getAppCachePath())) {
					this.rootPath = FileUtils.getExternalStoragePath();
					this.loadDirectory(FileUtils.getExternalStoragePath());
				} else {
					File currentDir = new File(this.currentPath);
					this.loadDirectory(currentDir.getParent());
				}
			}
		}
		}
		// Returns false for every key, and super is never called, so other keys get no default
		// handling.
		return false;
	}

	/* (non-Javadoc)
	 * @see android.app.ListActivity#onListItemClick(android.widget.ListView, android.view.View, int, long)
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		SortableEntry listItem = (SortableEntry) this.entries
				.get(position);
		// Directories, including the shortcut rows, are opened.
		if (listItem.isDirectory()) {
			this.loadDirectory(listItem.getPath());
		} else {
			if (!this.selectMode) {
				CheckBox checkbox = (CheckBox) v
						.findViewById(R.id.icon_package);
				if (checkbox != null) {
					// Flips only the checkbox in the row view.
					checkbox.setChecked(checkbox.isChecked() ? false : true);
				}
			} else {
				File file = new File(listItem.getPath());
				if (file.exists() && file.isFile()) {
					// In select mode a tap picks the mode from the file's state: a valid file goes
					// to decrypt and any other file to encrypt.
					if (this.encryptionChecker.isKeyFileValid(file)) {
						confirmCrypt(FileEncryptModes.DECRYPT_MODE, new File[] { file });
					} else {
						String newPath = file.getPath() + ".hilock";
						confirmCrypt(FileEncryptModes.ENCRYPT_MODE, new File[] { file });
					}
				} else {
					// Covers entries deleted since the list was loaded, and rows that are not
					// regular files.
					ToastUtil.showText(getApplicationContext(),
							this.missingFileMessage);
				}
			}
		}
	}
}
