/*
 * Swing helpers: labels in the shared plain 13-point font, and running code on the event dispatch
 * thread.
 */
package Util;

import Constants.CL_Constants;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class CL_AWT implements CL_Constants {
//**************************************************************************************************
//**************************************************************************************************
public static JLabel createLabel(String _sText){
	JLabel label = new JLabel(_sText);
	label.setFont(FONT_ARIAL_PLAIN_13);
	return label;
}
//**************************************************************************************************
//**************************************************************************************************
public static void invokeInSwing(Runnable _runnable){
	// exécution dans le thread de Swing, quel que soit le thread appelant
	if (SwingUtilities.isEventDispatchThread()){
		// The code runs directly on the Swing thread, because invokeAndWait called from that
		// thread would throw.
		_runnable.run();
	}else{
		try{
			// Blocks the caller until the code has run. Exceptions from it, and interruption, are
			// dropped.
			SwingUtilities.invokeAndWait(_runnable);
		}catch(Exception e){
		}
	}
}
}
