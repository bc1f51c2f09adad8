package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import java.util.Locale;

/**
 * @class Point d'entrée de l'application.
 */
public class CL_Application {

	// langue de l'interface ("FR" ou "EN")
	public static String		m_sLang			= "EN";

	// contrôleur (fenêtre principale)
	public static CL_Controller	m_controller	= null;

	/**
	 * Lancement de l'application.
	 * @param _args arguments (non utilisés).
	 */
	public static void main(String[] _args){
		m_sLang = Locale.getDefault().getLanguage().equals("fr") ? "FR" : "EN";

		CL_Application theApp = new CL_Application();
		m_controller = new CL_Controller(theApp);

		// position et dimensions de la fenêtre à la dernière fermeture
		if(CL_Parameters.get("APPWIDTH").equals("")){
			m_controller.setSize(1024, 768);
			m_controller.setLocationRelativeTo(null);
		} else{
			m_controller.setBounds(Integer.parseInt(CL_Parameters.get("APPX")), Integer.parseInt(CL_Parameters.get("APPY")),
					Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
		}

		m_controller.initialize();
	}

	/**
	 * Importe la référence sur le contrôleur.
	 * @return référence sur le contrôleur.
	 */
	public CL_Controller getController(){
		return m_controller;
	}
}
