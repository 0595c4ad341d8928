package net.ixtano.geom;

 public enum UnlockMode {
	// 解锁直到应用程序退出
	 UnlockUntilAppLevel ,
	// 解锁直到屏幕关闭
	 UnlockUntilScreenOff ,
	// 解锁直到重新启动
	 UnlockUntilReboot 
}
