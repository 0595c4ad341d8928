/*
 * Holds one file-list entry's title, path, extension, size and directory flag. Comparable sorting
 * goes through compareTo, which casts its argument to SortableEntry and delegates to compareEntry.
 */
package net.ixtano.privacy.data;

/**
 * Directories sort before files, then by title.
 */
public class SortableEntry implements Comparable{
	private boolean directory;
	private String title;
	private String path;
	private String extension;
	private long size;
	public long getSize() {
		return size;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean isDirectory() {
		return directory;
	}
	public void setDirectory(boolean directory) {
		this.directory = directory;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * A null other entry compares as equal. When the directory flags differ the directory is
	 * smaller, so a file compared with a directory returns 1. Equal flags fall through to
	 * String.compareTo, which is case-sensitive, so "B" sorts before "a".
	 */
	public int compareEntry(SortableEntry another) {
		if (null == another) {
			return 0;
		}
		
		boolean isDirectoryEqual = directory == another.directory;
		if (!isDirectoryEqual) {
			if (another.directory) {
				return 1;
			} else {
				return -1;
			}
		} else {
			return title.compareTo(another.title);
		}
	}
	public int compareTo(Object another) {
		return compareEntry((SortableEntry)another);
	}
}
