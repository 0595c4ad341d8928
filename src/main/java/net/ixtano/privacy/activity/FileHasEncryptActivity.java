/*
 * Shows files found under external storage in an expandable list grouped by folder.
 * loadHiddenFiles calls FileUtils.listFiles with ".hilock" and the hidden and subdirectory flags
 * both on, and works out each file's folder relative to the root. It collects the distinct folders
 * as group names and, for each group, the names of the files in that folder as children. onCreate
 * then passes both arrays to ExpandableMenuAdapter. childNames[i] always belongs to groupNames[i].
 */
package net.ixtano.privacy.activity;

import android.app.ExpandableListActivity;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixtano.geom.FileUtils;
import net.ixtano.privacy.R;
import net.ixtano.privacy.adapter.ExpandableMenuAdapter;

/**
 * The Class FileHasEncryptActivity.
 * 
 */
public class FileHasEncryptActivity extends ExpandableListActivity {

	/** The scanner. */
	private FileUtils scanner;

	/** The root path. */
	private String rootPath;
	
	/** The group names. */
	private String[] groupNames;
	
	/** The children names. */
	private String[][] childNames;
	
	/** The group set. */
	@SuppressWarnings("rawtypes")
	private Set groupSet;

	/**
	 * Load hidden files.
	 */
	@SuppressWarnings({ "rawtypes" })
	private void loadHiddenFiles() {
		this.scanner = new FileUtils();
		this.rootPath = FileUtils.getExternalStoragePath();
		// Group order follows HashSet iteration, not the order of the scan.
		this.groupSet = new HashSet();
		List allFiles = new ArrayList();
		this.scanner.listFiles(this.rootPath, ".hilock", true,
				true, allFiles);
		for (File f : (List<File>) allFiles) {
			// With root "/sdcard", "/sdcard/Docs/a.hilock" becomes "/Docs/a.hilock" and then
			// "/Docs/". String.replace removes every occurrence, so a folder segment equal to the
			// file name is removed as well.
			String groupPath = f.getPath().replace(this.rootPath, "")
					.replace(f.getName(), "");
			if (!this.groupSet.contains(groupPath)) {
				this.groupSet.add(groupPath);
			}
		}
		this.groupNames = (String[]) this.groupSet.toArray(new String[0]);
		this.childNames = new String[this.groupNames.length][];
		// Each group rescans the whole file list, so the work grows as groups times files.
		for (int groupIndex = 0; groupIndex < this.groupNames.length; groupIndex++) {
			int length = 0;
			List children = new ArrayList();
			for (int globalIndex = 0; globalIndex < allFiles.size(); globalIndex++) {
				File f = (File) allFiles.get(globalIndex);
				String curPath = f.getPath().replace(this.rootPath, "")
						.replace(f.getName(), "");
				// Matches when the folder string is computed exactly as above, so each file lands
				// in exactly one group.
				if (curPath.equals(this.groupNames[groupIndex])) {
					length++;
					children.add(f.getName());
				} else {
					length = 0;
				}
			}
			String[] tmp = (String[]) children.toArray(new String[0]);
			this.childNames[groupIndex] = new String[children.size()];
			for (int index = 0; index < children.size(); index++) {
				this.childNames[groupIndex][index] = tmp[index];
				// Logs every group and child pair at debug level.
				net.ixtano.common.app.Logger.debug("Activity", 
						"groups:::::" + this.groupNames[groupIndex]
								+ "childrens:::::"
								+ this.childNames[groupIndex][index]);
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.app.ExpandableListActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_encrypt_hidden_file);
		this.loadHiddenFiles();
		// Must follow loadHiddenFiles, because both arrays are null until it fills them.
		setListAdapter(new ExpandableMenuAdapter(this, this.groupNames, this.childNames));
	}
}
