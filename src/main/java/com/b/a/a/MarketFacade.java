package com.b.a.a;

import android.content.Context;

//----------------------------------------------API JAVADOC----------------------------------------------
//函数名：public static String getDownloadUrl(String recomdId, String channelId)							//
//函数功能描述 ：获取下载链接															                                                //
//输入参数：String recomdId   分发市场提供的 友推id               (可为空 为"")                                  //
//		   String channelId  分发市场   提供渠道号id           (可为空 为"")                //
//应用MANIFEST.xml中需要添加：                                                                              //
//	<!-- 分发市场meta-data声明开始 -->                                                                       //
//		<meta-data                                                                                      //
//            android:name="HIAPK_RECDID"   #友推id key值                                                  //
//            android:value="100003" />     #+此处填写友推id值                                             //
//                                                                                                          //
//        <meta-data                                                                                       //
//            android:name="HIAPK_CHANNEL_ID" #渠道id key值                                                //
//            android:value="100004" />      #+此处填写渠道号Id值                                            //
//	<!-- 分发市场meta-data声明结束 -->                                                                       //
//返回值：String downlondUrl  非null可直接作为下载链接                                                      //
//一般用法：String downlondUrl=MarketFacade.getDownloadUrl("","");                                           //
//		if(TextUtils.isEmpty(downlondUrl)){                                                         //
//			//提示分发市场 下载url 不可用                                                                  //
//		}                                                                                               //
//
//--------------------------------------------------------------------------------------------------------//
//
//
//--------------------------------------------------------------------------------------------------------//
//函数名：public synchronized static void initialize(Context context)                                           //
//函数功能描述 ：初始化分发市场所需信息          //
//输入参数：Context context 当前运行环境                                                                      //
//--------------------------------------------------------------------------------------------------------//
//
//
//--------------------------------------------------------------------------------------------------------//
//函数名：public static void showAppDetail()										                                                //
//函数功能描述 ：显示当前app的分发市场详情页												                                          //
//一般用法：                                                                                                 //
//		  MarketFacade.showAppDetail();		                                                                   //
//--------------------------------------------------------------------------------------------------------//
//
//
//--------------------------------------------------------------------------------------------------------//
//函数名：public static boolean isMarketInstalled()                                                             //
//函数功能描述 ：分发市场是否安装                                                                                	//
//输入参数：                                                                                                  //
//返回值：boolean    true  已安装                                                                             //
//一般用法：                                                                                                 //
//		  MarketFacade.isMarketInstalled();                                                                  //
//--------------------------------------------------------------------------------------------------------//
//
//
//--------------------------------------------------------------------------------------------------------//
//函数名：public static String getChannelDownloadUrl()			                                                        //
//函数功能描述 ：根据客户端中AndroidManifest.xml文件设置的meta-data元素体重的recdid和sc值决定下载的途径         			      //
//输入参数：                                                                                                   //
//返回值：返回下载链接                                                                                            //
//一般用法：                                                                                                    //
//		  MarketFacade.getChannelDownloadUrl();                                                               //
//--------------------------------------------------------------------------------------------------------//
//
//
public class MarketFacade {
	/**
	 * Non-null means initialized; all public methods check this before use. Set last in
	 * initialize, so the helper and package name are in place once it is.
	 */
	private static volatile Context appContext;
	private static MarketHelper marketHelper;
	private static String packageName;
	
	
	/**
	 * 获取下载Url
	 * @param recomdId 友推ID，如果没有填空字符串
	 * @param channelId SC Id,如果没有填空字符串
	 * @return 返回null表示获取下载Url出错
	 */
	public static String getDownloadUrl(String recomdId, String channelId){
		String downloadUrl = null;
		try {
			if (isInitialize()) {
				// Any exception, including the argument check in the helper, is caught below and
				// turns into a null result.
				downloadUrl = marketHelper.getDownloadUrl(appContext, recomdId, channelId, packageName);
			}else{
				// Thrown only to reach the catch, so callers see null, not an exception.
				throw new IllegalArgumentException("Himarket : must be initialize.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downloadUrl;
	}
	
	/**
	 * <p>功能描述：初始化方法</p>
	 * @param context
	 */
	public synchronized static void initialize(Context context){
		// Later calls are ignored, so the first context passed is kept for the process lifetime.
		if (!isInitialize()) {
			try {
				// If this fails, packageName stays null and later helper calls reject it as empty.
				packageName = context.getPackageName();
			} catch (Exception e) {
				e.printStackTrace();
			}
			marketHelper = new MarketHelper();
			// Stored as given; passing an Activity keeps that Activity referenced statically.
			appContext = context;
			
		}
	}
	
	/**
	 * 判断分发市场是否安装
	 * @return true-已经安装，false-未安装
	 */
	public static boolean isMarketInstalled(){
		boolean isInstalled = false;
		try {
			if (isInitialize()) {
				// False both when the market is absent and when not initialized.
				isInstalled = marketHelper.isMarketInstalled(appContext);
			}else{
				throw new IllegalArgumentException("Himarket : must be initialize.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isInstalled;
	}
	
	/**
	 * 获取渠道下载地址
	 * @return 下载Url
	 */
	public static String getChannelDownloadUrl(){
		String downloadUrl = null;
		try {
			if (isInitialize()) {
				// Reads recd and channel ids from this app's manifest meta-data rather than from
				// arguments.
				downloadUrl = marketHelper.getChannelDownloadUrl(appContext, packageName);
			}else{
				throw new IllegalArgumentException("Himarket : must be initialize.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return downloadUrl;
	}
	
	/**
	 * 打开应用详情页
	 */
	public static void showAppDetail(){
		try {
			if (isInitialize()) {
				// Errors are printed and swallowed; the caller gets no signal that nothing opened.
				marketHelper.showAppDetail(appContext, packageName);
			}else{
				throw new IllegalArgumentException("Himarket : must be initialize.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * <p>功能描述：是否初始化过</p>
	 * @return true-已经初始化，反之false
	 */
	private static boolean isInitialize(){
		return appContext != null;
	}
	
}
