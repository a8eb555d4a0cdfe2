package cog.support.util.common;

/**
 * 字符串工具类
 */
public class StringKit {

	/**
	 * 字符串不为空
	 * @param str
	 * @return true for a non-null string of length > 0
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
