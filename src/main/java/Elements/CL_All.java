/*
 * Static helpers for pulling values out of HTML text: removing a fixed set of tags and entities,
 * cutting strings around a marker or by position, and returning the first number or text run found
 * by a regex. The character-class strings are building blocks that callers join with their own
 * delimiters to form patterns. When nothing is found, every helper returns "" rather than null.
 */
package Elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CL_All {
	/**
	 * sT allows letters, digits, spaces and common punctuation but excludes '<', '>', '"' and '`',
	 * so a match stops at tag and quote boundaries. sTwithQ also allows '"' and '`'. sTwC is
	 * sTwithQ without the comma.
	 */
	static public String sTwithQ = "[0-9\\p{L}\\.\\&;\\-\\*\\(\\) \\'\"\'`\\.,/=%_#${};:\\+?\u2019]+";
	static public String sTwC = "[0-9\\p{L}\\.\\&;\\-\\*\\(\\) \\'\"\'`\\./=%_#${};:\\+?\u2019]+";
	static public String sT = "[0-9\\p{L}\\.\\&;\\-\\*\\(\\) \\'\\.,/=%_#${};:\\+?\u2019]+";
	/**
	 * Matches phone-style runs such as "(555) 123-4567".
	 */
	static public String sN = "[0-9 \\-\\(\\)]+";
	//****************************************************************************************
	//****************************************************************************************
	public static String removeUnwantedTags(String _sContent){
		// "&amp;" is decoded after "&nbsp;", so "&amp;nbsp;" ends up as "&nbsp;", not a space.
		String sContent = _sContent.replace("&nbsp;", " ");	
		sContent = sContent.replace("\n", "");
		sContent = sContent.replace("\t", "");
		sContent = sContent.replace("<strong>", "");
		sContent = sContent.replace("</strong>", "");
		sContent = sContent.replace("&amp;", "&");
		sContent = sContent.replace("<div>", "");
		sContent = sContent.replace("<span>", "");
		sContent = sContent.replace("</span>", "");
		sContent = sContent.replace("<br/>", "");
		sContent = sContent.replace("<br>", "");
		return sContent;
	}
	//****************************************************************************************
	//****************************************************************************************
	static public String next(String _sIndex, String _sContent){
    	if (_sContent.indexOf(_sIndex)>0){
    		return _sContent.substring(_sContent.indexOf(_sIndex)+1, _sContent.length());
    	}
    	return "";
    }
    /**
     * Text before the first occurrence, e.g. previous(",", "a,b") gives "a". Returns "" when the
     * marker is absent or at position 0.
     */
    static public String previous(String _sIndex, String _sContent){
    	if (_sContent.indexOf(_sIndex)>0){
    		return _sContent.substring(0, _sContent.indexOf(_sIndex));
    	}
    	return "";
    }
    /**
     * Drops the first _i characters: ("abcdef", 2) gives "cdef". Returns "" when the length is _i
     * or less.
     */
    static public String first(String _sContent, int _i){
    	if (_sContent.length()>_i){
    		return _sContent.substring(_i, _sContent.length());
    	}
    	return "";
    }
    /**
     * Drops the first character and the last _i characters: ("abcdef", 2) gives "bcd".
     */
    static public String last(String _sContent, int _i){
    	if (_sContent.length()>_i){
    		return _sContent.substring(1, _sContent.length()-_i);
    	}
    	return "";
    }
    static public String del(String _sIndex, String _sContent){
		return _sContent.replace(_sIndex, "");
	}
	//****************************************************************************************
	//****************************************************************************************
    static public String number(String _sRegex, String _sContent){
    	Pattern myPattern = Pattern.compile(_sRegex, Pattern.CASE_INSENSITIVE);
    	Matcher myMatcher = myPattern.matcher(_sContent);
    	while (myMatcher.find()){
    		Pattern myPattern2 = Pattern.compile(sN);
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
    		while (myMatcher2.find()){
    			return myMatcher2.group();
    		}
    		break;
    	}
    	return "";
    }
    /**
     * Narrows in three steps: the first match of _sRegex, then the first _c1+sT+_c2 inside it,
     * then the first sT run, which leaves out delimiters that sT excludes. Example: ">"+sT+"<" on
     * "<b>Joe's Cafe</b>" gives "Joe's Cafe".
     */
    static public String text(String _sRegex, String _c1, String _c2, String _sContent){
    	Pattern myPattern = Pattern.compile(_sRegex, Pattern.CASE_INSENSITIVE);
    	Matcher myMatcher = myPattern.matcher(_sContent);
    	while (myMatcher.find()){
    		Pattern myPattern2 = Pattern.compile(_c1+sT+_c2);
    		Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
    		while (myMatcher2.find()){
    			Pattern myPattern3 = Pattern.compile(sT);
        		Matcher myMatcher3 = myPattern3.matcher(myMatcher2.group());
        		while (myMatcher3.find()){
        			return myMatcher3.group();
        		}
        		break;
    		}
    		break;
    	}
    	return "";
    }
}
