package net.ixtano.splash;

/**
 * Splash 的回调：onPrepare 在等待线程上执行（耗时计入 Splash 显示时间），onShown 在 Splash 结束后于主线程执行
 */
public interface SplashCallback {

	void onPrepare();

	void onShown();
}
