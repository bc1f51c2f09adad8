/*
 * Wraps JOptionPane's confirm and message dialogs in CL_AWT.invokeInSwing. The confirm variant
 * carries the user's choice out of the lambda through a one-element array.
 */
package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Boîtes de dialogue affichées dans le thread de Swing, quel que soit le thread appelant.
 */
public class CL_OptionPane {
//**************************************************************************************************
//**************************************************************************************************
public static int showConfirmDialog(Component _parent, Object _message, String _sTitle, int _iOption){
	// A lambda cannot assign a local variable, so it writes into this array instead. CLOSED_OPTION
	// is the value returned unless the lambda stores another.
	int[] iResult = {JOptionPane.CLOSED_OPTION};
	CL_AWT.invokeInSwing(() -> iResult[0] = JOptionPane.showConfirmDialog(_parent, _message, _sTitle, _iOption));
	return iResult[0];
}
//**************************************************************************************************
//**************************************************************************************************
public static void showMessageDialog(Component _parent, Object _message, String _sTitle, int _iType){
	CL_AWT.invokeInSwing(() -> JOptionPane.showMessageDialog(_parent, _message, _sTitle, _iType));
}
}
