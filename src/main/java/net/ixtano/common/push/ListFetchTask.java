package net.ixtano.common.push;

/**
 * Reads the push's news feed (its live_news_link) off the main thread, then shows it.
 */
class ListFetchTask implements Runnable {
	final PopWinActivity activity;

	ListFetchTask(PopWinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PushInfo pushInfo = (PushInfo) activity.getIntent().getSerializableExtra("pushInfo");
		activity.fetchPushList(pushInfo.liveNewsLink);
		activity.runOnUiThread(new ListUpdater(this));
	}
}
