package Application.View;

import Constants.CL_Constants;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * @class Barre d'état : état du chargement de la page en cours.
 */
public class CL_StatusBar extends JLabel implements CL_Constants {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Constructeur de classe.
	 */
	public CL_StatusBar(){
		super(" ");
		setFont(FONT_ARIAL_PLAIN_12);
		setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
	}
}
