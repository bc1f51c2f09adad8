package Extract;

import Application.Controller.CL_Controller;

/**
 * @class Extraction des détails : charge dans le navigateur la page des détails de chaque ligne
 *        qui les attend, remplie par whenLoadingIsSuccess du contrôleur.
 */
public class CL_ExtractionPageDetails {

	// références sur des objets de la classe appelante
	private CL_Controller		m_controller	= null;

	// ligne dont la page des détails est en cours
	private volatile int		m_iPageIndex	= 0;

	// arrêt demandé
	private volatile boolean	m_bStop			= false;

	/**
	 * Constructeur de classe.
	 * @param _controller référence sur le contrôleur.
	 */
	public CL_ExtractionPageDetails(CL_Controller _controller){
		m_controller = _controller;
	}

	/**
	 * Lancement de l'extraction des détails manquants.
	 */
	public void start(){
		m_bStop = false;
		m_controller.setMenusEnabled(false, true);
		new Thread(){
			public void run(){
				for(int r = 0; r < m_controller.getPanelDatas().getRowCount() && !m_bStop; r++){
					if(!m_controller.getPanelDatas().getData(r, 0).equals("true")){
						continue;
					}
					m_iPageIndex = r;

					// PHASE 2 : chargement de la page, puis attente de son extraction
					m_controller.setPhase(2);
					m_controller.getPanelWebBrowser().setURL(m_controller.getPanelDatas().getData(r, CL_Controller.ID_COLUMN_DETAILS));
					while(!m_bStop && m_controller.getPhase() != 4){
						try{
							Thread.sleep(100);
						} catch(InterruptedException e){
						}
					}
				}
				m_controller.resetPageDetails();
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

	/**
	 * Importe la ligne dont la page des détails est en cours.
	 * @return index de la ligne.
	 */
	public int getPageIndex(){
		return m_iPageIndex;
	}
}
