/*
 * Keeps the program's settings as key/value strings in a properties file named papro.properties in
 * the CL_Path.getDefault() folder. The private load reads that file lazily into one shared
 * Properties object, and only the synchronized get and set call it. Each set rewrites the whole
 * file.
 */
package Application.Model;

import Util.CL_Path;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Paramètres de l'application, conservés d'un lancement à l'autre dans le dossier du programme.
 */
public class CL_Parameters {
	private static Properties m_properties = null;
//**************************************************************************************************
//**************************************************************************************************
public static synchronized String get(String _sKey){
	// A missing key returns "", so callers test for "" rather than null, as CL_Application does
	// with APPWIDTH.
	return load().getProperty(_sKey, "");
}
//**************************************************************************************************
//**************************************************************************************************
public static synchronized void set(String _sKey, String _sValue){
	load().setProperty(_sKey, _sValue);
	// All properties are written after each change. A write IOException is ignored, so the new
	// value then lives only in memory for this run.
	try (OutputStream out = new FileOutputStream(getFileName())){
		m_properties.store(out, "PAPro");
	}catch(IOException e){
	}
}
//**************************************************************************************************
private static Properties load(){
	if (m_properties==null){
		m_properties = new Properties();
		try (InputStream in = new FileInputStream(getFileName())){
			// If the file cannot be read, the object stays empty and is not read again, because
			// m_properties is no longer null.
			m_properties.load(in);
		}catch(IOException e){
			// premier lancement : aucun paramètre
		}
	}
	return m_properties;
}
//**************************************************************************************************
private static String getFileName(){
	// The file name is appended with no separator added, so the path depends on how
	// CL_Path.getDefault() ends.
	return CL_Path.getDefault()+"papro.properties";
}
}
