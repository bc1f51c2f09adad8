/*
 * Returns the shared date format constant from CL_Constants.
 */
package Util;

import Constants.CL_Constants;

import java.text.DateFormat;

public class CL_Dateformat implements CL_Constants {
//**************************************************************************************************
//**************************************************************************************************
public static DateFormat getddMMyyyyHHmmss(){
	// Every call returns the same object, so callers share its state.
	return DATEFORMATddMMyyyyHHmmss;
}
}
