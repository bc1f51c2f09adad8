/*
 * Shows a caller-supplied chooser as a save dialog limited to one filter and returns the chosen
 * file, or null when the user does not approve or selects nothing.
 */
package Util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class CL_OptionSavePane {
//**************************************************************************************************
//**************************************************************************************************
public static File showSaveDialogFileWithFilter(Component _parent, JFileChooser _fc, CL_Filter _filter,
		String _sTitle, String _sButton, File _defaultFile){
	// fichier choisi, complété par l'extension du filtre, ou null si abandon
	_fc.setFileFilter(_filter);
	_fc.setDialogTitle(_sTitle);
	// The chooser starts in the default file's folder only when that folder exists; the default
	// file itself must not be null.
	if (_defaultFile.getParentFile()!=null && _defaultFile.getParentFile().isDirectory()){
		_fc.setCurrentDirectory(_defaultFile.getParentFile());
	}
	if (_fc.showDialog(_parent, _sButton)!=JFileChooser.APPROVE_OPTION || _fc.getSelectedFile()==null){
		return null;
	}
	File file = _fc.getSelectedFile();
	if (!_filter.accept(file)){
		// A name the filter rejects gets the extension appended: with "csv", choosing "out" gives
		// "out.csv".
		file = new File(file.getPath()+"."+_filter.getExtension());
	}
	return file;
}
}
