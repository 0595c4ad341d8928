/*
 * Routes the update status. Status 0 starts the market check through runUpdateTask, while 1, 2 and
 * 3 are reported to the UI callback only for visible checks. Visible checks are dropped once the
 * activity is finishing.
 */
package net.ixtano.common.app;

import net.ixtano.common.R;

class UpdateResultHandler implements com.umeng.b.e {

	final UpdateHelper updateHelper;

	private final boolean visible;

	UpdateResultHandler(UpdateHelper updateHelper, boolean visible) {
		this.updateHelper = updateHelper;
		this.visible = visible;
	}

	@Override
	public void a(int updateStatus, com.umeng.b.f updateInfo) {
		if (visible && updateHelper.activity.isFinishing()) {
			return;
		}
		switch (updateStatus) {
		case 0:
			updateHelper.runUpdateTask(visible, updateInfo);
			break;
		case 1:
			if (visible) {
                updateHelper.callback.showUpdateStatus(updateStatus, updateInfo,
                        updateHelper.activity.getString(R.string.main_update_latest_version));
			}
			break;
		case 2:
			if (visible) {
                // Status 2 is reported with an empty message; statuses other than 0 to 3 are
                // ignored.
                updateHelper.callback.showUpdateStatus(updateStatus, updateInfo, "");
			}
			break;
		case 3:
			if (visible) {
                updateHelper.callback.showUpdateStatus(updateStatus, updateInfo, updateHelper.activity
								.getString(R.string.main_network_timeout));
			}
		}
	}	
}
