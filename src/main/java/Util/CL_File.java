/*
 * File helpers that return true or false instead of throwing. One copies over an existing target,
 * one writes a string as UTF-8, and one saves a page URL followed by every href found in the
 * browser's current HTML.
 */
package Util;

import Application.Controller.CL_Controller;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CL_File {
//**************************************************************************************************
//**************************************************************************************************
public static boolean copy(File _source, File _destination){
	try{
		// REPLACE_EXISTING lets the copy overwrite an existing destination.
		Files.copy(_source.toPath(), _destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return true;
	}catch(IOException e){
		return false;
	}
}
//**************************************************************************************************
//**************************************************************************************************
public static boolean writeToFile(String _sContent, File _file){
	try{
		// With no options, Files.write creates the file or truncates an existing one.
		Files.write(_file.toPath(), _sContent.getBytes(StandardCharsets.UTF_8));
		return true;
	}catch(IOException e){
		return false;
	}
}
//**************************************************************************************************
//**************************************************************************************************
public static boolean writeUrlsToFile(CL_Controller _controller, String _sFileName, String _sURL){
	// l'URL de la page puis celle de chacun de ses liens, une par ligne
	StringBuilder sb = new StringBuilder(_sURL+"\n");
	// Only double-quoted href values are matched, in any letter case.
	Matcher myMatcher = Pattern.compile("href=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(_controller.getBrowserContent());
	while (myMatcher.find()){
		try{
			// Relative links are resolved against the page URL. For example, "p2.html" with the
			// base ".../a/b.html" becomes ".../a/p2.html".
			sb.append(new URL(new URL(_sURL), myMatcher.group(1))).append("\n");
		}catch(Exception e){
			// If the base or the link cannot form a URL, the raw attribute text is written
			// instead.
			sb.append(myMatcher.group(1)).append("\n");
		}
	}
	// The result is writeToFile's success flag.
	return writeToFile(sb.toString(), new File(_sFileName));
}
}
