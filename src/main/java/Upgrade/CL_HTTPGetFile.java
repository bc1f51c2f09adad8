/*
 * Downloads a URL into a local file using the program's user agent and 10-second connect and read
 * timeouts. It reports only success or failure.
 */
package Upgrade;

import Constants.CL_Constants;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_HTTPGetFile implements CL_Constants {
//**************************************************************************************************
//**************************************************************************************************
public static boolean getFile(String _sURL, String _sPath){
	// télécharge l'URL dans le fichier (dossier créé si besoin) ; true si réussi
	try{
		File file = new File(_sPath);
		// A bare file name has no parent folder, so the folder is created only when a parent
		// exists.
		if (file.getParentFile()!=null){
			file.getParentFile().mkdirs();
		}
		URLConnection conn = new URL(_sURL).openConnection();
		conn.setRequestProperty("User-Agent", USER_AGENT);
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try (InputStream in = conn.getInputStream()){
			// Replaces any earlier copy of the file. The try block closes the stream even if
			// copying fails.
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return true;
	}catch(Exception e){
		// Any exception, from a malformed URL to a network or disk error, gives false.
		return false;
	}
}
}
