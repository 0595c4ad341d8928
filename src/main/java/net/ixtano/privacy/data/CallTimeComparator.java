package net.ixtano.privacy.data;

import java.util.Comparator;

/**
 * Newest date first. Equal dates, and any non-CallLogItem pair, return 0.
 */
public class CallTimeComparator implements Comparator {
	public int compare(Object obj1, Object obj2) {
		if (null != obj1 && null != obj2 && obj1 instanceof CallLogItem
				&& obj2 instanceof CallLogItem) {
			long comparingValue1 = ((CallLogItem) obj1).getDate();
			long comparingValue2 = ((CallLogItem) obj2).getDate();
			// Subtracting longs gives a positive rc when obj2 is newer.
			long rc = comparingValue2 - comparingValue1;
			if (rc > 0) {// obj2 > obj1
				return 1;
			} else if (rc < 0) { // obj2 < obj1
				return -1;
			}
		}
		return 0;
	}
}
