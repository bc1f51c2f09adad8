/*
 * Lets a JFileChooser show only directories and files whose name ends in a dot plus the stored
 * extension. The extension can be read back so that a save dialog can append it.
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre des fichiers par extension pour un JFileChooser.
 */
public class CL_Filter extends FileFilter {
	private String m_sExtension		= null;
	private String m_sDescription	= null;
	//**************************************************************************************************
	public CL_Filter(String _sExtension, String _sDescription){
		m_sExtension = _sExtension;
		m_sDescription = _sDescription;
	}
	//**************************************************************************************************
	public boolean accept(File _file){
		// Directories always pass so the user can still browse. Only the file name is lower-cased,
		// so the extension must be given in lower case: with "csv", "OUT.CSV" passes, but with
		// "CSV" no file would.
		return _file.isDirectory() || _file.getName().toLowerCase().endsWith("."+m_sExtension);
	}
	//**************************************************************************************************
	public String getDescription(){
		return m_sDescription;
	}
	//**************************************************************************************************
	public String getExtension(){
		return m_sExtension;
	}
}
