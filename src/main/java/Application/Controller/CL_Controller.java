package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_PanelDatas;
import Application.View.CL_PanelWebBrowser;
import Application.View.CL_StatusBar;

import Constants.CL_Constants;

import Download.CL_Download;

import Elements.CL_All;
import Elements.CL_ElementsPage;
import Elements.CL_ElementsPageDetails;

import Extract.CL_ExtractionPage;
import Extract.CL_ExtractionPageDetails;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_OptionsDialog;

import PageParser.CL_PageParserQueue;

import Upgrade.CL_AutomaticUpgradeThread;
import Upgrade.CL_HTTPGetFile;
import Upgrade.CL_UpgradeSoftwares;

import Util.CL_AWT;
import Util.CL_Dateformat;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OS;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;
import Util.CL_Servers;
import Util.CL_Url;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

/**
 * @class Controleur de l'application.
 */
public class CL_Controller extends JFrame implements CL_Constants {
	private static final long	serialVersionUID					= 1L;

	// références sur des objets de la classe appelante
	private CL_Application		m_theApp							= null;

	// barre d'outils
	private JToolBar			m_toolbar							= new JToolBar();

	// actions pour le menu utilisé
	private FileAction			m_actExport							= null;
	private FileAction			m_actStop							= null;
	private FileAction			m_actRefresh						= null;
	private FileAction			m_actForward						= null;
	private FileAction			m_actBackward						= null;
	private FileAction			m_actSave							= null;
	private FileAction			m_actHelp							= null;
	private FileAction			m_actAbout							= null;
	private FileAction			m_actHome							= null;
	private FileAction			m_actLastVersion					= null;
	private FileAction			m_actOptions						= null;
	private FileAction			m_actBuy							= null;

	// barre d'éléments
	private CL_StatusBar		m_statusBar							= null;

	// fenêtre "à propos"
	private CL_AboutDialog		m_dlgAbout							= null;

	// page principale qui récupère et extract les données
	private CL_ExtractionPage	m_page								= null;

	// fenêtre d'options de l'onglet
	private CL_OptionsDialog	m_dlgOptions						= null;

	// panneaux pour le navigateur et l'affichage des données
	private CL_PanelWebBrowser	m_pnlWebBrowser						= null;
	private CL_PanelDatas		m_pnlDatas							= null;

	// page des détails extraite de celle des adresses
	private CL_ExtractionPageDetails	m_pageDetails				= null;

	// subdivision en mode page/données
	private JSplitPane			m_split								= null;

	// activation/désactivation des menus
	private boolean				m_bMenusEnabled						= true;

	// numéro de la phase en cours
	private int					m_iPhase							= 1;

	// statut représentant la page des détails (ou est en cours de récupération)
	private boolean				m_isPageDetails						= false;
	private String				m_sURL								= "";
	private String				m_sContent							= "";

	// URLs de base
	private String				m_sOriginalURL						= "https://www.superpages.com";

	// colonnes
	public static int			ID_COLUMN_DETAILS					= 8;
	public static int			NUMBER_OF_COLUMNS					= 12;

	// queue des liens supplémentaires
	private CL_PageParserQueue	m_PageParserQueue					= null;

	/**
	 * Constructeur de classe.
	 * @param _theApp référence sur l'application.
	 */
	public CL_Controller(CL_Application _theApp){
		super();

		m_theApp = _theApp;

		// titre de l'application
		setTitle("PAPro : " + m_sOriginalURL + " - United States Of America");

		// icône de l'application
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		// gestionnaire pour la fermeture de la fenêtre
		addWindowListener(new WindowHandler());

		// création des actions associées aux menus/boutons
		m_actSave = new FileAction(CL_Translations.translateByID(2,
				CL_Application.m_sLang), CL_Translations.translateByID(2,
				CL_Application.m_sLang));
		m_actExport = new FileAction(CL_Translations.translateByID(3,
				CL_Application.m_sLang), CL_Translations.translateByID(3,
				CL_Application.m_sLang));
		m_actRefresh = new FileAction(CL_Translations.translateByID(4,
				CL_Application.m_sLang), CL_Translations.translateByID(4,
				CL_Application.m_sLang));
		m_actStop = new FileAction(CL_Translations.translateByID(5,
				CL_Application.m_sLang), CL_Translations.translateByID(5,
				CL_Application.m_sLang));
		m_actForward = new FileAction(CL_Translations.translateByID(6,
				CL_Application.m_sLang), CL_Translations.translateByID(6,
				CL_Application.m_sLang));
		m_actBackward = new FileAction(CL_Translations.translateByID(7,
				CL_Application.m_sLang), CL_Translations.translateByID(7,
				CL_Application.m_sLang));
		m_actHelp = new FileAction(CL_Translations.translateByID(8,
				CL_Application.m_sLang), CL_Translations.translateByID(8,
				CL_Application.m_sLang));
		m_actAbout = new FileAction(CL_Translations.translateByID(9,
				CL_Application.m_sLang), CL_Translations.translateByID(9,
				CL_Application.m_sLang));
		m_actHome = new FileAction(CL_Translations.translateByID(10,
				CL_Application.m_sLang), CL_Translations.translateByID(10,
				CL_Application.m_sLang));
		m_actLastVersion = new FileAction(CL_Translations.translateByID(11,
				CL_Application.m_sLang), CL_Translations.translateByID(11,
				CL_Application.m_sLang));
		m_actOptions = new FileAction(CL_Translations.translateByID(12,
				CL_Application.m_sLang), CL_Translations.translateByID(12,
				CL_Application.m_sLang));
		m_actBuy = new FileAction(CL_Translations.translateByID(13,
				CL_Application.m_sLang), CL_Translations.translateByID(13,
				CL_Application.m_sLang));

		// icônes des actions pour le menu utilisé
		m_actExport.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/select.png"));
		m_actSave.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/save.png"));
		m_actRefresh.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/refresh.png"));
		m_actStop.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/stop.png"));
		m_actForward.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/forward.png"));
		m_actBackward.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/backward.png"));
		m_actHelp.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/help.png"));
		m_actAbout.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/version.png"));
		m_actHome.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/home.png"));
		m_actLastVersion.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/telechargement.png"));
		m_actOptions.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/options.png"));
		m_actBuy.putValue("SmallIcon", new ImageIcon(CL_Path.getDefault()
				+ "Images/buy.png"));

		// boutons de la barre d'outils
		addToolBarButton(m_actHome);
		m_toolbar.addSeparator();
		addToolBarButton(m_actBackward);
		addToolBarButton(m_actRefresh);
		addToolBarButton(m_actStop);
		addToolBarButton(m_actForward);
		m_toolbar.addSeparator();
		addToolBarButton(m_actExport);
		addToolBarButton(m_actSave);
		addToolBarButton(m_actOptions);
		m_toolbar.addSeparator();
		addToolBarButton(m_actBuy);
		addToolBarButton(m_actLastVersion);
		m_toolbar.addSeparator();
		addToolBarButton(m_actAbout);
		addToolBarButton(m_actHelp);

		// bordure de la toolbar
		m_toolbar.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.darkGray), BorderFactory
						.createEmptyBorder(2, 2, 4, 2)));
		m_toolbar.setFloatable(false);
		getContentPane().add(m_toolbar, BorderLayout.NORTH);

		// création des boîtes de dialogue + page
		m_dlgOptions = new CL_OptionsDialog(this);
		m_dlgAbout = new CL_AboutDialog(this);
		m_page = new CL_ExtractionPage(this);
		m_pageDetails = new CL_ExtractionPageDetails(this);

		// panneau pour le navigateur
		m_pnlWebBrowser = new CL_PanelWebBrowser(this);
		m_pnlWebBrowser.addComponentListener(new ComponentListener(){
			public void componentHidden(ComponentEvent e){
			}

			public void componentMoved(ComponentEvent e){
			}

			public void componentShown(ComponentEvent e){
			}

			public void componentResized(ComponentEvent e){
				m_pnlWebBrowser.setPrefDimension();
				m_pnlDatas.setPrefDimension();
			}
		});

		// panneau pour les données extraites
		m_pnlDatas = new CL_PanelDatas(this);

		// subdivision entre page et données
		m_split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_pnlWebBrowser, m_pnlDatas);
		m_split.setDividerSize(1);
		m_split.setDividerLocation(getWidth() - 200);
		getContentPane().add(m_split, BorderLayout.CENTER);

		// barre d'éléments
		m_statusBar = new CL_StatusBar();
		getContentPane().add(m_statusBar, BorderLayout.SOUTH);
		getContentPane().addComponentListener(new ComponentListener(){
			public void componentHidden(ComponentEvent e){
			}

			public void componentMoved(ComponentEvent e){
			}

			public void componentShown(ComponentEvent e){
			}

			public void componentResized(ComponentEvent e){
				m_split.setDividerLocation(getWidth() - 200);
				m_pnlWebBrowser.setPrefDimension();
				m_pnlDatas.setPrefDimension();
			}
		});

		// téléchargement/mise à jour de l'application
		String sURL = "https://" + CL_Servers.getRandomServer() + "/JARS/papro.jar";
		String sLocal = CL_Path.getDefault() + "papro.jar";
		String sTemp = CL_Path.getDefault() + "papro.tmp";
		boolean ok = false;

		try{
			// test la date avant le téléchargement, 2 jours minimum
			if(CL_Parameters.get("LASTDOWNLOAD").equals("")){
				CL_Parameters.set("LASTDOWNLOAD", "01/01/2011 00:00:00");
			}
			Calendar c = new GregorianCalendar();
			c.setTime(CL_Dateformat.getddMMyyyyHHmmss().parse(CL_Parameters.get("LASTDOWNLOAD")));
			c.add(Calendar.DAY_OF_YEAR, 2);

			// la mise à jour est faite une fois tous les deux jour si nécessaire
			if(c.getTime().before(new Date())){
				CL_Parameters.set("LASTDOWNLOAD", CL_Dateformat.getddMMyyyyHHmmss().format(new Date()));

				if(CL_Url.exists(sURL)){
					if(CL_HTTPGetFile.getFile("https://www.vendor.example/UPGRADE/papro.txt", PATH_UPGRADE)){
						int iResult = CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE);
						if(iResult == 1){
							if(new File(sLocal).exists()){
								CL_File.copy(new File(sLocal), new File(sTemp));
							}
							CL_Download dl = new CL_Download(m_theApp.getController());
							dl.setVisible(true);
							ok = dl.getFile(sURL, sLocal);
							if(ok){
								dl.setVisible(false);
								if(new File(sTemp).exists()){
									new File(sTemp).delete();
								}
								if(Desktop.getDesktop().isSupported(Desktop.Action.OPEN)){
									Desktop.getDesktop().open(new File(CL_Path.getDefault() + "papro.jar"));
								}
								if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
									try{
										Desktop.getDesktop().browse(
												new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=PA&LANGUAGE="
														+ CL_Application.m_sLang));
									} catch(Exception e1){
									}
								}
								System.exit(0);
							} else{
								dl.setVisible(false);
								CL_Parameters.set("LASTDOWNLOAD", "01/01/2011 00:00:00");
								JOptionPane.showMessageDialog(null, CL_AWT.createLabel(CL_Translations
										.translateByID(55, CL_Application.m_sLang)), "PAPro", JOptionPane.ERROR_MESSAGE);
								if(new File(sTemp).exists()){
									CL_File.copy(new File(sTemp), new File(sLocal));
									new File(sTemp).delete();
								}
							}
						}

						// mise à jour automatique des autres logiciels
						if(iResult == 2){
							new CL_AutomaticUpgradeThread(false);
						}
					}
				}
			}
		} catch(Exception e2){
			if(new File(sTemp).exists()){
				CL_File.copy(new File(sTemp), new File(sLocal));
				new File(sTemp).delete();
			}
			JOptionPane.showMessageDialog(null, CL_AWT.createLabel(e2.getMessage()), "PAPro",
					JOptionPane.ERROR_MESSAGE);
		}

		// la fenêtre reste cachée jusqu'à l'initialisation
		setVisible(false);
	}

	/**
	 * @class Thread pour relancer l'application.
	 */
	class ThreadRestart extends Thread{
		/**
		 * Exécution du thread.
		 */
		public void run(){
			try{
				// java d'un jar : javaw -jar
				if(CL_OS.isWindows()){
					Runtime.getRuntime().exec("javaw -jar " + CL_Path.getDefault() + "papro.jar");
				} else{
					Runtime.getRuntime().exec("java -jar " + CL_Path.getDefault() + "papro.jar");
				}
			} catch(Exception e){
				JOptionPane.showMessageDialog(null, CL_AWT.createLabel(e.getMessage()), "PAPro", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Ajout d'un bouton à la barre d'outils.
	 * @param _action action correspondant au bouton.
	 */
	private JButton addToolBarButton(Action _action){
		JButton button = m_toolbar.add(_action);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setFont(FONT_ARIAL_PLAIN_13);
		button.setText(null);
		return button;
	}

	/**
	 * @class Gestionnaire de fermeture de la fenêtre principale.
	 */
	class WindowHandler extends WindowAdapter{

		/**
		 * Position et dimensions de la fenêtre fermée.
		 */
		public void windowClosing(WindowEvent e){

			// sauvegarde des positions et dimensions de la fenêtre
			CL_Parameters.set("APPX", m_theApp.getController().getX() + "");
			CL_Parameters.set("APPY", m_theApp.getController().getY() + "");
			CL_Parameters.set("APPWIDTH", (int)(m_theApp.getController().getBounds()).getWidth() + "");
			CL_Parameters.set("APPHEIGHT", (int)(m_theApp.getController().getBounds()).getHeight() + "");

			// sortie de l'application
			System.exit(0);
		}
	}

	/**
	 * @class Actions du menu et actions associées entre elles.
	 */
	public class FileAction extends AbstractAction{
		private static final long	serialVersionUID	= 1L;
		private String				m_strName			= null;

		/**
		 * Constructeur de classe.
		 * @param _strName nom de l'action.
		 * @param _strTooltip infobulle de l'action.
		 */
		FileAction(String _strName, String _strTooltip){
			super(_strName);
			m_strName = _strName;

			if(_strTooltip != null){
				putValue(SHORT_DESCRIPTION, _strTooltip);
			}
		}

		/**
		 * Actions pour le menu/boutons.
		 */
		public void actionPerformed(ActionEvent e){

			// action "à propos"
			if(m_strName.equals(m_actAbout.getValue(Action.NAME))){

				// affichage de la boîte de dialogue en se basant sur la vue
				m_dlgAbout.initialize();
				m_dlgAbout.setVisible(true);
			}

			// action "préférences"
			else if(m_strName.equals(m_actOptions.getValue(Action.NAME))){

				// positionnement de la boîte de dialogue par rapport à la fenêtre
				// "fille"
				m_dlgOptions.setLocationRelativeTo(m_theApp.getController());

				// affichage de la boîte de dialogue en se basant sur la vue
				m_dlgOptions.setVisible(true);
			}

			// action "page d'accueil"
			else if(m_strName.equals(m_actHome.getValue(Action.NAME))){

				// demande de confirmation
				if(m_pnlDatas.getRowCount() > 0){
					int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT
							.createLabel(CL_Translations.translateByID(15, CL_Application.m_sLang)), "PAPro",
							JOptionPane.YES_NO_OPTION);
					if(n == JOptionPane.YES_OPTION){
						CL_ExtractionPage.m_iPage = 2;
						m_pnlDatas.removeAllDatas();
					}
				}
				m_pnlWebBrowser.setURL(m_sOriginalURL);
			}

			// action "dernière version"
			else if(m_strName.equals(m_actLastVersion.getValue(Action.NAME))){
				new CL_AutomaticUpgradeThread(false);
			}

			// action "Aide"
			else if(m_strName.equals(m_actHelp.getValue(Action.NAME))){
				if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
					try{
						// ouvre un fichier distant dans son navigateur favori
						Desktop.getDesktop().browse(
								new URI("https://help.vendor.example/default.aspx?SOFTWARE=PA&LANGUAGE="
										+ CL_Application.m_sLang));
					} catch(URISyntaxException e1){
						e1.printStackTrace();
					} catch(IOException e1){
						;
					}
				}
			}

			// export des données en cours (page ou détails)
			else if(m_strName.equals(m_actExport.getValue(Action.NAME))){

				m_iPhase = 1;
				m_isPageDetails = m_pnlDatas.isMissingPageDetails();

				// extraire les détails
				if(m_isPageDetails){
					if(JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog(m_theApp.getController(), CL_AWT
							.createLabel(CL_Translations.translateByID(54, CL_Application.m_sLang)), "PAPro",
							JOptionPane.YES_NO_OPTION)){
						m_isPageDetails = false;
						m_page.start();
					} else{
						m_pageDetails.start();
					}
				}

				// ou extraire les adresses
				else{
					m_page.start();
				}
			}

			// bouton Buy
			else if(m_strName.equals(m_actBuy.getValue(Action.NAME))){
				if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
					try{
						// ouvre les pages du site dans son navigateur favori
						Desktop.getDesktop().browse(
								new URI("https://www.vendor.example/default.aspx?LANGUAGE="
										+ CL_Application.m_sLang));
						Desktop.getDesktop()
								.browse(
										new URI(
												"https://www.vendor.example/shareware-windows-macintosh-linux-solaris-pjpro/pjpro.aspx?LANGUAGE="
														+ CL_Application.m_sLang));
						Desktop.getDesktop().browse(
								new URI("https://www.vendor.example/downloads.aspx?LANGUAGE="
										+ CL_Application.m_sLang));
					} catch(IOException e1){
						e1.printStackTrace();
					} catch(URISyntaxException e1){
						e1.printStackTrace();
					}
				}
			}

			// action "stopper l'extraction"
			else if(m_strName.equals(m_actStop.getValue(Action.NAME))){

				m_pnlWebBrowser.stopLoading();
				m_page.stopExtraction();
				m_pageDetails.stopExtraction();

				if(m_bMenusEnabled){
					setMenusEnabled(true, false);
				}

				m_iPhase = 1;
				m_isPageDetails = false;
			}

			// action "précédent"
			else if(m_strName.equals(m_actBackward.getValue(Action.NAME))){
				m_pnlWebBrowser.navigateBack();
			}

			// action "suivant"
			else if(m_strName.equals(m_actForward.getValue(Action.NAME))){
				m_pnlWebBrowser.navigateForward();
			}

			// action "recharger le navigateur"
			else if(m_strName.equals(m_actRefresh.getValue(Action.NAME))){
				m_pnlWebBrowser.reloadPage();
			}

			// action "sauvegarder"
			else if(m_strName.equals(m_actSave.getValue(Action.NAME))){

				if(m_pnlDatas.getRowCount() > 0){
					File file = CL_OptionSavePane.showSaveDialogFileWithFilter(m_theApp.getController(),
							new JFileChooser(), new CL_Filter("csv", "csv - "
									+ CL_Translations.translateByID(16, CL_Application.m_sLang)), CL_Translations
									.translateByID(17, CL_Application.m_sLang), CL_Translations.translateByID(18,
									CL_Application.m_sLang), new File(CL_Parameters.get("DIRECTORY") + File.separator
									+ "*.csv"));

					if(file == null){
						return;
					}

					if(file.exists()){
						if(JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT
								.createLabel(CL_Translations.translateByID(19, CL_Application.m_sLang)), "PAPro",
								JOptionPane.YES_NO_OPTION)){
							return;
						}
					}

					CL_Parameters.set("DIRECTORY", file.getParent());
					OutputStreamWriter osw = null;
					FileOutputStream fos = null;
					try{
						file.createNewFile();
						fos = new FileOutputStream(file);
						osw = new OutputStreamWriter(fos, "UTF-8");

						// écrit chaque ligne du tableau
						for(int r = 0; r < m_pnlDatas.getRowCount(); r++){

							// affiche les données correspondantes
							for(int c = 1; c < m_pnlDatas.getColumnCount(); c++){
								osw.write(m_pnlDatas.getData(r, c) + ";");
							}
							osw.write("\n");
						}

						// RAZ
						if(CL_RegistryUser.isLicenceOK){
							m_pnlDatas.removeAllDatas();
						}

						return;
					} catch(IOException e1){
						JOptionPane.showMessageDialog(m_theApp.getController(), e1.getMessage(), "PAPro",
								JOptionPane.ERROR_MESSAGE);
					} finally{
						if(osw != null){
							try{
								osw.close();
							} catch(Exception e1){
							}
						}
						osw = null;

						if(fos != null){
							try{
								fos.close();
							} catch(Exception e1){
							}
						}
						fos = null;
					}
				} else{
					JOptionPane.showMessageDialog(m_theApp.getController(), CL_AWT.createLabel(CL_Translations
							.translateByID(20, CL_Application.m_sLang)), "PAPro", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
	}

	/**
	 * Affichage de la boîte de dialogue en se basant sur la fenêtre de
	 * l'application.
	 */
	public void initialize(){
		m_pnlWebBrowser.setURL(m_sOriginalURL);
		setVisible(true);
	}

	/**
	 * Try to start the extraction of a page details.
	 */
	public void startPageDetails(){
		m_pageDetails.start();
	}

	/**
	 * Reset page details status.
	 */
	public void resetPageDetails(){
		m_isPageDetails = false;
	}

	/**
	 * Importe le numéro de phase en cours.
	 * @return numéro de phase en cours (voir le CL_ExtractionPage).
	 */
	public int getPhase(){
		return m_iPhase;
	}

	/**
	 * Positionne le numéro de phase en cours.
	 * @param _i numéro de phase en cours (voir le CL_ExtractionPage).
	 */
	public void setPhase(int _i){
		m_iPhase = _i;
	}

	/**
	 * Importe le contenu de la page en cours.
	 * @return contenu de la page en cours.
	 */
	public String getBrowserContent(){
		return m_sContent;
	}
	
	/**
	 * Importe l'URL de la page en cours.
	 * @return URL de la page en cours.
	 */
	public String getBrowserURL(){
		return m_sURL;
	}

	/**
	 * Importe la référence sur le panneau navigateur.
	 * @return référence sur le panneau navigateur.
	 */
	public CL_PanelWebBrowser getPanelWebBrowser(){
		return m_pnlWebBrowser;
	}

	/**
	 * Importe la référence sur le panneau données.
	 * @return référence sur le panneau données.
	 */
	public CL_PanelDatas getPanelDatas(){
		return m_pnlDatas;
	}

	/**
	 * Importe la référence sur la bar d'éléments.
	 * @return référence sur la barre d'éléments.
	 */
	public CL_StatusBar getStatusBar(){
		return m_statusBar;
	}

	/**
	 * Activation/désactivation des menus selon l'état de l'extraction.
	 * @param _b true pour que les menus soient restaurés, false pour qu'ils
	 *            soient désactivés.
	 * @param _bIsExtract si true, l'état demandé est mémorisé.
	 */
	public void setMenusEnabled(boolean _b, boolean _bIsExtract){
		if(_bIsExtract){
			m_bMenusEnabled = _b;
		}
		m_actExport.setEnabled(_b);
		m_actRefresh.setEnabled(_b);
		m_actForward.setEnabled(_b);
		m_actBackward.setEnabled(_b);
		m_actHome.setEnabled(_b);
		m_actSave.setEnabled(_b);
		m_actOptions.setEnabled(_b);
	}

	/**
	 * Importe la référence sur les options.
	 * @return référence sur les options.
	 */
	public CL_OptionsDialog getOptionsDlg(){
		return m_dlgOptions;
	}

	/**
	 * When the loading is a success.
	 */
	public void whenLoadingIsSuccess(){
		if(m_PageParserQueue == null){
			m_PageParserQueue = new CL_PageParserQueue(m_theApp.getController());
		}

		// URL et contenu de la page en cours
		m_sURL = m_pnlWebBrowser.getURL();
		m_sContent = m_pnlWebBrowser.getHTMLContent();

		try{
			Thread.sleep(2000);
		} catch(Exception e){
		}

		// écrit le contenu de la page dans le répertoire t:\\Debug (mode debug)
		if(new File("t:\\Debug").exists()){
			CL_File.writeToFile(m_sContent, new File("t:\\Debug/page_"
					+ new SimpleDateFormat("yyyyMMddHHmmss.SSS").format(new java.util.Date()) + ".txt"));
			CL_File.writeUrlsToFile(m_theApp.getController(), "t:\\Debug/page_urls_"
					+ new SimpleDateFormat("yyyyMMddHHmmss.SSS").format(new java.util.Date()) + ".txt", m_sURL);
		}

		// PHASE 3 : extraction et formatage des données de la page
		if(!m_isPageDetails){
			m_iPhase = 3;

			if(CL_RegistryUser.isLicenceOK == true
					|| (CL_RegistryUser.isLicenceOK == false && m_pnlDatas.getRowCount() <= 15)){
				try{
					String sSeparator = "class=\"info\"";

					// il existe un séparateur
					if(m_sContent.indexOf(sSeparator) > 0){

						// il existe plusieurs fois
						while(m_sContent.indexOf(sSeparator) > 0){

							// extrait les infos du bloc courant
							extractBloc(m_sContent.substring(1, m_sContent.indexOf(sSeparator)
									+ sSeparator.length()));

							// positionnement après la chaîne trouvée
							if(m_sContent.indexOf(sSeparator) > 0){
								m_sContent = m_sContent.substring(m_sContent.indexOf(sSeparator) + sSeparator.length(),
										m_sContent.length());
							}

							// tempo
							try{
								Thread.sleep(25);
							} catch(Exception e){
							}
						}

						// teste la dernière occurrence
						extractBloc(m_sContent);
					}
				} catch(Exception e){
					// la barre d'état indique l'arrêt de l'extraction de la page
					m_statusBar.setText(e.toString());
				}
			}

			// PHASE 4 : tempo + affichage des boutons
			m_iPhase = 4;
		}

		// page des détails
		else{

			// PHASE 3 : extraction et formatage des données de la page
			m_iPhase = 3;

			extractBlocDetails(m_sContent, m_pageDetails.getPageIndex());

			// tempo + affichage des boutons
			try{
				Thread.sleep((long)(1000 * m_dlgOptions.getTempo() + Math.random() * 3000.0));
			} catch(Exception e){
			}
			m_iPhase = 4;
		}

		// boutons
		if(m_bMenusEnabled){
			setMenusEnabled(true, false);
		}

		// redimensionnement des colonnes en fonction du contenu
		m_pnlDatas.resizeColumnWidth();
	}

	/**
	 * Extract all datas.
	 * @param _sBloc bloc to parse.
	 */
	private void extractBloc(String _sBloc){

		// nettoyage du bloc à traiter
		String sBloc = CL_All.removeUnwantedTags(_sBloc);

		// écrit le contenu de l'entreprise dans le répertoire t:\\Debug (mode
		// debug)
		if(new File("t:\\Debug").exists()){
			CL_File.writeToFile(_sBloc, new File("t:\\Debug/bloc_"
					+ new SimpleDateFormat("yyyyMMddHHmmss.SSS").format(new java.util.Date()) + ".txt"));
		}

		// extraction des données de la page

		// une ligne
		// Name;Adress;Phone Number;Web Site;Page de détails;
		String sLine = CL_ElementsPage.extractName(sBloc) + ";";

		// on ignore les lignes dont le nom commence par Superpages
		if(sLine.startsWith("Superpages")){
			return;
		}

		// suite des infos
		sLine += CL_ElementsPage.extractAddress(sBloc) + ";";
		sLine += CL_ElementsPage.extractPhone(sBloc, m_theApp.getController()) + ";";
		sLine += CL_ElementsPage.extractWebsite(sBloc) + ";";

		// et le lien pour l'extraction de la page détails
		String sLink = CL_ElementsPage.extractPageDetails(sBloc);
		sLine += sLink + ";";

		// on n'ajoute que si on a au moins un élément d'info
		if(!sLine.contains(";;;;;")){

			// limite de lignes sans licence
			if((CL_RegistryUser.isLicenceOK == false && m_pnlDatas.getRowCount() < 15) || CL_RegistryUser.isLicenceOK == true){

				// si ne fait pas parti du tableau ?
				if(!m_pnlDatas.existsData(sLine)){
					int iIndex = m_pnlDatas.addData(sLine);
					m_PageParserQueue.addLink(sLink, iIndex);

					if((CL_RegistryUser.isLicenceOK == false) && (m_pnlDatas.getRowCount() == 15)){
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT
								.createLabel(CL_Translations.translateByID(14, CL_Application.m_sLang)), "PAPro",
								JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
	}

	/**
	 * Extract all datas in the detailled page.
	 * @param _sBloc bloc to parse.
	 * @param _iIndex index in the datas of the data to fill.
	 */
	public void extractBlocDetails(String _sBloc, int _iIndex){

		// nettoyage du bloc à traiter
		String sBloc = CL_All.removeUnwantedTags(_sBloc);

		// écrit le contenu de l'entreprise dans le répertoire t:\\Debug (mode
		// debug)
		if(new File("t:\\Debug").exists()){
			CL_File.writeToFile(_sBloc, new File("t:\\Debug/bloc_details_"
					+ new SimpleDateFormat("yyyyMMddHHmmss.SSS").format(new java.util.Date()) + ".txt"));
		}

		// extraction des données de la page
		String sFax = CL_ElementsPageDetails.extractFax(sBloc);
		String sEmail = CL_ElementsPageDetails.extractEmail(sBloc);
		String sActivity = CL_ElementsPageDetails.extractActivity(sBloc);

		// set des données et colonne associées
		m_pnlDatas.setData(sFax, _iIndex, ID_COLUMN_DETAILS + 1);
		m_pnlDatas.setData(sEmail, _iIndex, ID_COLUMN_DETAILS + 2);
		m_pnlDatas.setData(sActivity, _iIndex, ID_COLUMN_DETAILS + 3);
		m_pnlDatas.setData(new Boolean(false), _iIndex, 0);
		m_pnlDatas.getDatas().fireTableDataChanged();
	}
}
