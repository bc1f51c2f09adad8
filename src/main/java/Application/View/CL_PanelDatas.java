package Application.View;

import Application.Controller.CL_Controller;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * @class Panneau des données extraites : une ligne par annonce.
 */
public class CL_PanelDatas extends JPanel {
	private static final long	serialVersionUID	= 1L;

	// références sur des objets de la classe appelante
	private CL_Controller		m_controller		= null;

	// colonne 0 : true tant que la ligne attend ses détails
	private DefaultTableModel	m_model				= new DefaultTableModel(new String[]{"", "Name", "Address 1", "Address 2",
			"Address 3", "Address 4", "Phone", "Web site", "Details", "Fax", "E-mail", "Activity"}, 0){
		private static final long	serialVersionUID	= 1L;

		public Class<?> getColumnClass(int _iColumn){
			return _iColumn == 0 ? Boolean.class : String.class;
		}

		public boolean isCellEditable(int _iRow, int _iColumn){
			return false;
		}
	};
	private JTable				m_table				= new JTable(m_model);

	/**
	 * Constructeur de classe.
	 * @param _controller référence sur le contrôleur.
	 */
	public CL_PanelDatas(CL_Controller _controller){
		super(new BorderLayout());
		m_controller = _controller;
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		add(new JScrollPane(m_table), BorderLayout.CENTER);
	}

	/**
	 * Ajout d'une ligne "nom;adresse (4 parties);téléphone;site;lien des détails;".
	 * @param _sLine ligne à ajouter.
	 * @return index de la ligne ajoutée.
	 */
	public int addData(String _sLine){
		Object[] row = new Object[CL_Controller.NUMBER_OF_COLUMNS];
		row[0] = Boolean.TRUE;
		String[] sFields = _sLine.split(";", -1);
		for(int c = 1; c < row.length && c <= sFields.length; c++){
			row[c] = sFields[c - 1];
		}
		CL_AWT.invokeInSwing(() -> m_model.addRow(row));
		return m_model.getRowCount() - 1;
	}

	/**
	 * Teste si la ligne fait déjà partie du tableau (colonnes 1 à 8).
	 * @param _sLine ligne à tester.
	 * @return true si elle existe.
	 */
	public boolean existsData(String _sLine){
		String[] sFields = _sLine.split(";", -1);
		for(int r = 0; r < getRowCount(); r++){
			boolean bSame = true;
			for(int c = 1; c <= CL_Controller.ID_COLUMN_DETAILS && bSame; c++){
				bSame = getData(r, c).equals(c - 1 < sFields.length ? sFields[c - 1] : "");
			}
			if(bSame){
				return true;
			}
		}
		return false;
	}

	public void setData(Object _value, int _iRow, int _iColumn){
		CL_AWT.invokeInSwing(() -> m_model.setValueAt(_value, _iRow, _iColumn));
	}

	/**
	 * Importe une cellule, "" si vide.
	 */
	public String getData(int _iRow, int _iColumn){
		Object value = m_model.getValueAt(_iRow, _iColumn);
		return value == null ? "" : value.toString();
	}

	public DefaultTableModel getDatas(){
		return m_model;
	}

	public int getRowCount(){
		return m_model.getRowCount();
	}

	public int getColumnCount(){
		return m_model.getColumnCount();
	}

	public void removeAllDatas(){
		CL_AWT.invokeInSwing(() -> m_model.setRowCount(0));
	}

	/**
	 * Teste si des lignes attendent encore leurs détails.
	 * @return true si au moins une ligne les attend.
	 */
	public boolean isMissingPageDetails(){
		for(int r = 0; r < getRowCount(); r++){
			if(Boolean.TRUE.equals(m_model.getValueAt(r, 0))){
				return true;
			}
		}
		return false;
	}

	/**
	 * Redimensionnement des colonnes en fonction du contenu.
	 */
	public void resizeColumnWidth(){
		CL_AWT.invokeInSwing(() -> {
			for(int c = 0; c < m_table.getColumnCount(); c++){
				int iWidth = 30;
				for(int r = 0; r < m_table.getRowCount(); r++){
					Component comp = m_table.prepareRenderer(m_table.getCellRenderer(r, c), r, c);
					iWidth = Math.max(iWidth, comp.getPreferredSize().width + 5);
				}
				m_table.getColumnModel().getColumn(c).setPreferredWidth(Math.min(iWidth, 300));
			}
		});
	}

	/**
	 * Dimensions préférées selon la fenêtre.
	 */
	public void setPrefDimension(){
		setPreferredSize(new Dimension(200, m_controller.getHeight() - 100));
	}

}
