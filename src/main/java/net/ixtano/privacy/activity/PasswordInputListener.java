package net.ixtano.privacy.activity;

/**  
 * 密码输入监听器
 */
public interface PasswordInputListener {
	
	/**
	 * 获得密码
	 */
	public void onPasswordEntered(String password);
}
