package PageParser;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import java.net.URLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @class File des pages de détails : un thread télécharge la page de chaque nouvelle ligne et la
 *        transmet au contrôleur (extractBlocDetails).
 */
public class CL_PageParserQueue implements CL_Constants {

	// références sur des objets de la classe appelante
	private CL_Controller						m_controller	= null;

	// liens en attente, avec l'index de leur ligne
	private LinkedBlockingQueue<Object[]>		m_queue			= new LinkedBlockingQueue<Object[]>();

	/**
	 * Constructeur de classe : lance le thread de la file.
	 * @param _controller référence sur le contrôleur.
	 */
	public CL_PageParserQueue(CL_Controller _controller){
		m_controller = _controller;
		Thread thread = new Thread(){
			public void run(){
				while(true){
					try{
						Object[] link = m_queue.take();
						URLConnection conn = new URL((String)link[0]).openConnection();
						conn.setRequestProperty("User-Agent", USER_AGENT);
						conn.setConnectTimeout(20000);
						conn.setReadTimeout(20000);
						String sContent = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
						m_controller.extractBlocDetails(sContent, (Integer)link[1]);
					} catch(Exception e){
						// page inaccessible : la ligne garde ses détails en attente
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Ajout du lien des détails d'une ligne.
	 * @param _sLink lien de la page des détails.
	 * @param _iIndex index de la ligne.
	 */
	public void addLink(String _sLink, int _iIndex){
		m_queue.add(new Object[]{_sLink, _iIndex});
	}
}
