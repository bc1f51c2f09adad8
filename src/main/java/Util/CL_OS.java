/*
 * Tells whether the JVM's os.name property, lower-cased, starts with "windows"; the property is
 * read again on each call.
 */
package Util;

public class CL_OS {
//**************************************************************************************************
//**************************************************************************************************
public static boolean isWindows(){
	return System.getProperty("os.name").toLowerCase().startsWith("windows");
}
}
