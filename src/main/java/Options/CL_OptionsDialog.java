/*
 * Modal options dialog for three persisted settings: whether the phone filter is on (SPECIAL), its
 * prefixes (SPECIALTEXT), and the pause in seconds (TEMPO). The fields are filled from
 * CL_Parameters when the dialog is built and again on Cancel, and written back on OK. The getters
 * return the fields' current state.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Util.CL_AWT;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Options : filtre spécial des téléphones et pause entre deux pages de détails, conservés d'un
 * lancement à l'autre.
 */
public class CL_OptionsDialog extends JDialog {
	private static final long	serialVersionUID	= 1L;
	/**
	 * This label and the others are translated when the object is created, so
	 * CL_Application.m_sLang must be set before.
	 */
	private JCheckBox			m_chkSpecial		= new JCheckBox(CL_Translations.translateByID(21, CL_Application.m_sLang));
	private JTextField			m_txtSpecial		= new JTextField(20);
	/**
	 * The pause ranges from 0 to 3600 seconds in steps of 1 and starts at 0.
	 */
	private JSpinner			m_spnTempo			= new JSpinner(new SpinnerNumberModel(0, 0, 3600, 1));
	//**************************************************************************************************
	public CL_OptionsDialog(JFrame _frame){
		super(_frame, CL_Translations.translateByID(12, CL_Application.m_sLang), true);
		JPanel panel = new JPanel(new GridLayout(0, 1, 5, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(m_chkSpecial);
		panel.add(m_txtSpecial);
		panel.add(CL_AWT.createLabel(CL_Translations.translateByID(22, CL_Application.m_sLang)));
		panel.add(m_spnTempo);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton btnOK = new JButton(CL_Translations.translateByID(23, CL_Application.m_sLang));
		JButton btnCancel = new JButton(CL_Translations.translateByID(24, CL_Application.m_sLang));
		buttons.add(btnOK);
		buttons.add(btnCancel);
		panel.add(buttons);
		getContentPane().add(panel);

		// OK conserve les valeurs, Annuler revient aux valeurs conservées
		btnOK.addActionListener(e -> {
			// Each set call rewrites the properties file, so OK writes it three times. The
			// checkbox is stored as "true" or "false" and the spinner value as its decimal text.
			CL_Parameters.set("SPECIAL", m_chkSpecial.isSelected()+"");
			CL_Parameters.set("SPECIALTEXT", m_txtSpecial.getText());
			CL_Parameters.set("TEMPO", m_spnTempo.getValue()+"");
			setVisible(false);
		});
		btnCancel.addActionListener(e -> {
			// Reloading the stored values discards edits made before cancelling, so the getters
			// keep returning the saved settings.
			load();
			setVisible(false);
		});
		// Fields are filled before pack so the layout fits their content.
		load();
		pack();
	}
	//**************************************************************************************************
	private void load(){
		// Only the exact string "true" selects the box. A missing key gives "", which leaves it
		// unchecked.
		m_chkSpecial.setSelected(CL_Parameters.get("SPECIAL").equals("true"));
		m_txtSpecial.setText(CL_Parameters.get("SPECIALTEXT"));
		// A missing TEMPO gives 0. A stored value that is not an integer makes parseInt throw.
		m_spnTempo.setValue(CL_Parameters.get("TEMPO").equals("") ? 0 : Integer.parseInt(CL_Parameters.get("TEMPO")));
	}
	//**************************************************************************************************
	public boolean getSpecial(){
		return m_chkSpecial.isSelected();
	}
	//**************************************************************************************************
	public String getSpecialText(){
		return m_txtSpecial.getText();
	}
	//**************************************************************************************************
	public int getTempo(){
		// The spinner model was built with int arguments, so its value is an Integer.
		return (Integer)m_spnTempo.getValue();
	}
}
