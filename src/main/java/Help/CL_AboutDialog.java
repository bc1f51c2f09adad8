/*
 * Modal "about" dialog owned by the given frame, showing the program name in bold 18-point and the
 * translated word "Version" followed by VERSION. The constructor only lays out empty labels.
 * initialize must be called afterward to set the title and texts, size the window and center it on
 * its owner.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Boîte de dialogue "à propos" : nom et version du programme.
 */
public class CL_AboutDialog extends JDialog implements CL_Constants {
	private static final long	serialVersionUID	= 1L;
	private JLabel				m_lblName			= CL_AWT.createLabel("");
	private JLabel				m_lblVersion		= CL_AWT.createLabel("");
	//**************************************************************************************************
	public CL_AboutDialog(JFrame _frame){
		super(_frame, true);
		JPanel panel = new JPanel(new GridLayout(2, 1, 10, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
		m_lblName.setFont(FONT_ARIAL_BOLD_18);
		panel.add(m_lblName);
		panel.add(m_lblVersion);
		getContentPane().add(panel);
		setResizable(false);
	}
	//**************************************************************************************************
	public void initialize(){
		setTitle(CL_Translations.translateByID(9, CL_Application.m_sLang));
		m_lblName.setText(SOFTWARE);
		m_lblVersion.setText(CL_Translations.translateByID(25, CL_Application.m_sLang)+" "+VERSION);
		// pack runs after the texts are set, so the dialog is sized to fit them.
		pack();
		// Centering on the owner needs the size from pack, so it comes last.
		setLocationRelativeTo(getOwner());
	}
}
