/*
 * Probes a URL with a HEAD request, so no body is fetched, giving a yes or no answer.
 */
package Util;

import java.net.HttpURLConnection;
import java.net.URL;

public class CL_Url {
//**************************************************************************************************
//**************************************************************************************************
public static boolean exists(String _sURL){
	// l'URL répond (code HTTP 200) à une requête HEAD
	try{
		HttpURLConnection conn = (HttpURLConnection)new URL(_sURL).openConnection();
		conn.setRequestMethod("HEAD");
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		return conn.getResponseCode()==HttpURLConnection.HTTP_OK;
	}catch(Exception e){
		// Malformed URLs, non-HTTP schemes (where the cast fails), timeouts and I/O errors all end
		// here as false rather than being thrown.
		return false;
	}
}
}
