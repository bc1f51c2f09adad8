package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.FormSubmitEvent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * @class Panneau navigateur : affiche les pages du site, suit les liens et les formulaires, garde
 *        l'historique.
 */
public class CL_PanelWebBrowser extends JPanel implements CL_Constants {
	private static final long	serialVersionUID	= 1L;

	// références sur des objets de la classe appelante
	private CL_Controller		m_controller		= null;

	// affichage des pages
	private JEditorPane			m_editor			= new JEditorPane();
	private HTMLEditorKit		m_kit				= new HTMLEditorKit();

	// historique des URLs et position en cours
	private List<String>		m_history			= new ArrayList<String>();
	private int					m_iHistory			= -1;

	// URL et contenu HTML (tel qu'envoyé par le serveur) de la page affichée
	private String				m_sURL				= "";
	private String				m_sHTMLContent		= "";

	// numéro du chargement en cours : un chargement dont le numéro a changé est abandonné
	private AtomicInteger		m_iLoading			= new AtomicInteger();

	/**
	 * Constructeur de classe.
	 * @param _controller référence sur le contrôleur.
	 */
	public CL_PanelWebBrowser(CL_Controller _controller){
		super(new BorderLayout());
		m_controller = _controller;

		// les formulaires sont soumis par le panneau (GET)
		m_kit.setAutoFormSubmission(false);
		m_editor.setEditorKit(m_kit);
		m_editor.setEditable(false);
		m_editor.addHyperlinkListener(e -> {
			if(e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || e.getURL() == null){
				return;
			}
			if(e instanceof FormSubmitEvent){
				setURL(e.getURL().toString().replaceAll("\\?.*", "") + "?" + ((FormSubmitEvent)e).getData());
			} else{
				setURL(e.getURL().toString());
			}
		});
		add(new JScrollPane(m_editor), BorderLayout.CENTER);
	}

	/**
	 * Affiche une nouvelle page, ajoutée à l'historique.
	 * @param _sURL URL de la page.
	 */
	public synchronized void setURL(String _sURL){
		while(m_history.size() > m_iHistory + 1){
			m_history.remove(m_history.size() - 1);
		}
		m_history.add(_sURL);
		m_iHistory++;
		load(_sURL);
	}

	public synchronized void navigateBack(){
		if(m_iHistory > 0){
			load(m_history.get(--m_iHistory));
		}
	}

	public synchronized void navigateForward(){
		if(m_iHistory < m_history.size() - 1){
			load(m_history.get(++m_iHistory));
		}
	}

	public synchronized void reloadPage(){
		if(m_iHistory >= 0){
			load(m_history.get(m_iHistory));
		}
	}

	/**
	 * Abandon du chargement en cours.
	 */
	public void stopLoading(){
		m_iLoading.incrementAndGet();
		m_controller.getStatusBar().setText(" ");
	}

	public String getURL(){
		return m_sURL;
	}

	public String getHTMLContent(){
		return m_sHTMLContent;
	}

	/**
	 * Dimensions préférées selon la fenêtre.
	 */
	public void setPrefDimension(){
		setPreferredSize(new Dimension(Math.max(m_controller.getWidth() - 200, 100), m_controller.getHeight() - 100));
	}

	/**
	 * Chargement d'une page hors du thread de Swing, puis whenLoadingIsSuccess du contrôleur.
	 * @param _sURL URL de la page.
	 */
	private void load(String _sURL){
		int iLoading = m_iLoading.incrementAndGet();
		m_controller.getStatusBar().setText(_sURL);
		new Thread(){
			public void run(){
				try{
					URLConnection conn = new URL(_sURL).openConnection();
					conn.setRequestProperty("User-Agent", USER_AGENT);
					conn.setConnectTimeout(20000);
					conn.setReadTimeout(20000);
					String sType = conn.getContentType() == null ? "" : conn.getContentType();
					String sContent = new String(conn.getInputStream().readAllBytes(),
							sType.contains("charset=") ? sType.replaceAll(".*charset=([^;]+).*", "$1").trim() : "UTF-8");
					HTMLDocument doc = (HTMLDocument)m_kit.createDefaultDocument();
					doc.setBase(conn.getURL());
					doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
					m_kit.read(new StringReader(sContent), doc, 0);

					boolean[] bShown = {false};
					CL_AWT.invokeInSwing(() -> {
						if(iLoading == m_iLoading.get()){
							m_sURL = conn.getURL().toString();
							m_sHTMLContent = sContent;
							m_editor.setDocument(doc);
							bShown[0] = true;
						}
					});
					if(bShown[0]){
						m_controller.whenLoadingIsSuccess();
					}
				} catch(Exception e){
					CL_AWT.invokeInSwing(() -> {
						if(iLoading == m_iLoading.get()){
							m_controller.getStatusBar().setText(CL_Translations.translateByID(28, CL_Application.m_sLang) + e);

							// une extraction en attente de cette page passe à la suite
							m_controller.setPhase(4);
						}
					});
				}
			}
		}.start();
	}
}
