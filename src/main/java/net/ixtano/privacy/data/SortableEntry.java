package net.ixtano.privacy.data;

/**
 * Selected entries sort before unselected ones, then by title.
 */
public class SortableEntry implements Comparable{
	private boolean selected;
	private String title;
	private String packageName;
	private String tag;
	private long time;
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public int compareEntry(SortableEntry another) {
		// A null entry compares as equal.
		if (null == another) {
			return 0;
		}
		
		boolean isSelectedEqual = selected == another.selected;
		if (!isSelectedEqual) {
			if (another.selected) {
				return 1;
			} else {
				return -1;
			}
		} else {
			// Titles are compared directly, so a null title throws.
			return title.compareTo(another.title);
		}
	}
	public int compareTo(Object another) {
		return compareEntry((SortableEntry)another);
	}
}
