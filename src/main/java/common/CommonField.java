/*
 * Shared screen width and height; both read 0 until some code sets them.
 */
package common;

public class CommonField {

	public static int deviceWidth;
	public static int deviceHeight;
}
