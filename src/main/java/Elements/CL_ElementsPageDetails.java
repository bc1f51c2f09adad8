/*
 * Extracts the fax number, email address and primary category from the HTML of a listing's detail
 * page. Each uses CL_All's regex helpers and returns a placeholder such as "NO_FAX" when nothing
 * matches.
 */
package Elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CL_ElementsPageDetails {
//**************************************************************************************************
//**************************************************************************************************
public static String extractFax(String _sContent){
	// Example: "Fax: (555) 123-4567<" gives the sN run " (555) 123-4567", which is trimmed to
	// "(555) 123-4567".
	String sResult = CL_All.number("Fax:"+CL_All.sN+"<", _sContent);
	if (sResult.equals("")){
		return "NO_FAX";
	}else{
		return sResult.trim();
	}
}
//**************************************************************************************************
//**************************************************************************************************
public static String extractEmail(String _sContent){
	String sResult = "NO_EMAIL";
	// The search starts just after "mailto:", so addresses earlier in the page are ignored.
	String sContent = CL_All.next("mailto:", _sContent);
	String sMem = null;
	// The top-level part must be at least 2 letters, and is kept whole.
	Pattern myPattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]{2,}[.][a-zA-Z]{2,}");
	Matcher myMatcher = myPattern.matcher(sContent);
	while (myMatcher.find()){
		if (!myMatcher.group().equals(sMem)){
			sResult = myMatcher.group();
		}
		sMem = myMatcher.group();
	}
	return sResult;
}
//**************************************************************************************************
//**************************************************************************************************
public static String extractActivity(String _sContent){	
	// The first text between '>' and '<' after the marker, trimmed.
	String sContent = CL_All.next("class=\"primary-category\">", _sContent);
	sContent = CL_All.text(">"+CL_All.sT+"<", ">", "<", sContent).trim();
	if (sContent.equals("")){
		return "NO_CATEGORY";
	}else{
		return sContent;
	}
}
}
