package Extract;

import Application.Controller.CL_Controller;

import Licence.CL_RegistryUser;

/**
 * @class Export : charge l'une après l'autre les pages de résultats suivantes de la recherche en
 *        cours, chacune extraite par whenLoadingIsSuccess du contrôleur.
 *        Phases du contrôleur : 1 prêt, 2 chargement, 3 extraction, 4 page traitée.
 */
public class CL_ExtractionPage {

	// prochaine page de résultats à charger (la page 1 est extraite à son affichage)
	public static int			m_iPage			= 2;

	// références sur des objets de la classe appelante
	private CL_Controller		m_controller	= null;

	// arrêt demandé
	private volatile boolean	m_bStop			= false;

	/**
	 * Constructeur de classe.
	 * @param _controller référence sur le contrôleur.
	 */
	public CL_ExtractionPage(CL_Controller _controller){
		m_controller = _controller;
	}

	/**
	 * Lancement de l'extraction des pages suivantes.
	 */
	public void start(){
		m_bStop = false;
		m_controller.setMenusEnabled(false, true);
		String sSearch = m_controller.getBrowserURL().replaceAll("[?&]page=[0-9]*", "");
		new Thread(){
			public void run(){
				while(!m_bStop && (CL_RegistryUser.isLicenceOK || m_controller.getPanelDatas().getRowCount() < 15)){
					int iRows = m_controller.getPanelDatas().getRowCount();

					// PHASE 2 : chargement de la page, puis attente de son extraction
					m_controller.setPhase(2);
					m_controller.getPanelWebBrowser().setURL(sSearch + (sSearch.contains("?") ? "&" : "?") + "page=" + m_iPage);
					while(!m_bStop && m_controller.getPhase() != 4){
						try{
							Thread.sleep(100);
						} catch(InterruptedException e){
						}
					}

					// une page qui n'ajoute aucune ligne termine l'export
					if(m_bStop || m_controller.getPanelDatas().getRowCount() == iRows){
						break;
					}
					m_iPage++;
				}
				m_controller.setMenusEnabled(true, true);
			}
		}.start();
	}

	/**
	 * Arrêt de l'extraction.
	 */
	public void stopExtraction(){
		m_bStop = true;
	}
}
