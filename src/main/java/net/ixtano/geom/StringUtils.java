/*
 * Small string helpers: positional "{n}" substitution and blank checks that trim before comparing.
 */
package net.ixtano.geom;

public class StringUtils {

	/**
	 * format("{0}-{1}", "a", 2) gives "a-2"; a null argument throws.
	 */
	public static String format(String format, Object... args) {
		int i = 0;
		for (Object arg : args) {
			format = format.replace("{"+i+"}", arg.toString());
			i++;
		}
		return format;
	}
	
	public static boolean isNotEmpty(String value){
		return (value != null && !"".equals(value.trim()));
	}
	
	public static boolean isEmpty(String value){
		return (value == null || "".equals(value.trim()));
	}
}
