package net.ixtano.common.push;

import java.io.Serializable;

/**
 * One push as check_push.php sends it, under its JSON names (see PushManager.parsePushInfos).
 * A popAppPkgname of "type.web" marks a web push: its button opens popButtonLink in a browser
 * instead of downloading it.
 */
public class PushInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public long pushId;
	public long delay;
	public String notifyTitle;
	public String notifyContent;
	public String popTitle;
	public String popContent;
	public String popButton;
	public String popButtonLink;
	public String popAppSize;
	public String popAppVersionName;
	public String popAppPkgname;
	public String pushIconUrl;
	public String popAppShotUrls;
	public int pushType;
	public int ringType;
	public String recomAppTitle;
	public String recomMoreAppTitle;
	public String recomMoreAppLink;
	public String liveNewsTitle;
	public String liveNewsLink;
	public String moreNewsTitle;
	public String moreNewsLink;
}
