/*
 * Extracts fields from the HTML of one search-result listing: business name, an address split into
 * four semicolon-separated fields, a phone number optionally filtered by user-set prefixes, a
 * decoded website URL, and the link to the detail page. Each method finds its value with CL_All's
 * marker and regex helpers. When nothing is found, the fallback varies by method: a placeholder
 * such as "NO_PHONE" or an empty string.
 */
package Elements;

import Application.Controller.CL_Controller;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;

public class CL_ElementsPage {
//**************************************************************************************************
//**************************************************************************************************
public static String extractName(String _sContent){
	// Matches "<a", attributes (sTwithQ allows their quotes), ">", link text and "</". Example: <a
	// href="/x">Joe's Cafe</a> yields "Joe's Cafe".
	return CL_All.text("<a"+CL_All.sTwithQ+">"+CL_All.sT+"</", ">", "<", _sContent).trim();
}
//**************************************************************************************************
//**************************************************************************************************
public static String extractAddress(String _sContent){
	// Takes the first text between '>' and '<' after the street-address marker.
	String sContent = CL_All.next("class=\"street-address\"", _sContent);
	sContent = CL_All.text(">"+CL_All.sT+"<", ">", "<", sContent);
	// Both ", " and existing semicolons become field separators. A comma with no following space
	// stays inside a part.
	sContent = sContent.replace(", ", ";");
	String[] sParts = sContent.split(";");
	// Results of one to four parts are left-padded to four fields, e.g. "Main St, Town, ST 12345"
	// gives ";Main St;Town;ST 12345". Empty text splits into one empty part and gives ";;;".
	// From five parts on, the leading parts stay together in the first field.
	if (sParts.length>=4){
		// Example: "A;B;C;D;E" gives "A, B;C;D;E". With exactly four parts the join holds only the
		// first part.
		return String.join(", ", Arrays.copyOfRange(sParts, 0, sParts.length-3))+";"+sParts[sParts.length-3]+";"+sParts[sParts.length-2]+";"+sParts[sParts.length-1];
	}else if (sParts.length==3){
		return ";"+sParts[0]+";"+sParts[1]+";"+sParts[2];
	}else if (sParts.length==2){
		return ";;"+sParts[0]+";"+sParts[1];
	}else if (sParts.length==1){
		return ";;;"+sParts[0];
	}
	return ";;;";
}
//**************************************************************************************************
//**************************************************************************************************
public static String extractPhone(String _sContent, CL_Controller _controller){
	// The number comes from the first "tel:" attribute value. When the special option is on, it is
	// kept only if it starts with one of the semicolon-separated prefixes, compared before spaces
	// are removed. With "212;718", "212 555 0100" gives "2125550100" and "415 555 0100" gives
	// "NO_PHONE".
	String sNumber = CL_All.number("tel:"+CL_All.sN+"\"", _sContent).trim();
	if (sNumber.equals("")){
		return "NO_PHONE";
	}else{
		if (_controller.getOptionsDlg().getSpecial()){
			// Empty option text splits into one empty prefix, and every number starts with "", so
			// all numbers pass.
			String[] sSpecials = _controller.getOptionsDlg().getSpecialText().split(";");
			for (int i=0; i<sSpecials.length; i++){
				if (sNumber.startsWith(sSpecials[i])){
					return sNumber.replace(" ", "");
				}
			}
			return "NO_PHONE";
		}else{
			return sNumber.replace(" ", "");
		}
	}			
}	
//**************************************************************************************************
//**************************************************************************************************
public static String extractWebsite(String _sContent){
	// Reads the first href after the weblink-button marker and URL-decodes it. Anything not
	// starting with "http" gives "NO_WEBSITE". Malformed % escapes make decode throw, which also
	// gives "NO_WEBSITE".
	String sContent = CL_All.next("class=\"weblink-button\"", _sContent);
	try {
		String sResult = URLDecoder.decode(CL_All.text("href=\""+CL_All.sT, "\"", "", sContent), "UTF-8");
		if (!sResult.startsWith("http")){
			return "NO_WEBSITE";
		}else{
			return sResult;
		}
	} catch (Exception e) {
		return "NO_WEBSITE";
	}
}
//**************************************************************************************************
//**************************************************************************************************
public static String extractPageDetails(String _sContent){
	// The href is appended to a fixed site address, so it must be a site-relative path starting
	// with '/'. No href gives "". "NO_PAGE_DETAILS" only arises if UTF-8 decoding is unsupported.
	String sContent = CL_All.next("class=\"business-name\"", _sContent);
	String sResult = CL_All.text("href=\""+CL_All.sT, "\"", "", sContent);
	if (!sResult.equals("")){
		try {
			return "https://www.superpages.com"+URLDecoder.decode(sResult,"UTF-8").trim();
		} catch (UnsupportedEncodingException e) {
			return "NO_PAGE_DETAILS";
		}
	}else{
		return "";
	}
}
}
