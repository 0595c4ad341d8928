/*
 * Wraps a growing list of PushItem; addItem returns the new size, so the first add returns 1.
 */
package net.ixtano.common.push;

import java.util.ArrayList;

public class PushItemList {
	public ArrayList items = new ArrayList();

	public int addItem(PushItem item) {
		this.items.add(item);
		return this.items.size();
	}

	public PushItem getItem(int position) {
		return (PushItem) this.items.get(position);
	}
}
