/*
 * Drives the whole application through its Swing toolbar as a user would. It shares one controller
 * and one table model across tests that run in name order, so each test builds on what earlier
 * ones left behind: rows found, the page counter and the saved options. Toolbar buttons are found
 * by their translated tooltip text and dialogs by polling the open windows. Every wait checks its
 * condition every 50 ms for up to 60 seconds.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_PanelDatas;

import Elements.CL_ElementsPage;

import Extract.CL_ExtractionPage;

import Options.CL_OptionsDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.JToolBar;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Le programme tel que lancé par l'utilisateur, sur le site local de stubs/ : une étape par
 * travail, dans l'ordre.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CL_ApplicationTest {
	/**
	 * This is the start page the browser panel must open on; the search and details URLs checked
	 * below are built from it.
	 */
	private static final String	HOME	= "https://www.superpages.com";
	private static CL_Controller	m_controller;
	private static CL_PanelDatas	m_datas;

	@BeforeClass
	public static void start() throws Exception{
		// These parameters are set before main so that the window opens at 10,20 with a size of
		// 900x700. The old LASTDOWNLOAD value lets test a see it replaced. SPECIAL and TEMPO start
		// as false and 0, and test i changes both through the options dialog.
		CL_Parameters.set("APPX", "10");
		CL_Parameters.set("APPY", "20");
		CL_Parameters.set("APPWIDTH", "900");
		CL_Parameters.set("APPHEIGHT", "700");
		CL_Parameters.set("LASTDOWNLOAD", "01/01/2011 00:00:00");
		CL_Parameters.set("SPECIAL", "false");
		CL_Parameters.set("TEMPO", "0");
		CL_Application.main(new String[0]);
		// main must have stored the controller in a static field by the time it returns.
		m_controller = CL_Application.m_controller;
		m_datas = m_controller.getPanelDatas();
	}

	@Test
	public void a_startShowsHomePageInRestoredWindow(){
		// The home page counts as loaded once its HTML holds a form.
		waitFor(() -> m_controller.getPanelWebBrowser().getHTMLContent().contains("<form"));
		assertEquals(HOME, m_controller.getPanelWebBrowser().getURL());
		assertEquals(new java.awt.Rectangle(10, 20, 900, 700), m_controller.getBounds());
		assertEquals(12, find(find(m_controller, JToolBar.class).get(0), JButton.class).size());
		// la recherche de mise à jour a eu lieu (version du site local identique : rien à faire)
		assertFalse(CL_Parameters.get("LASTDOWNLOAD").startsWith("01/01/2011"));
	}

	@Test
	public void b_saveOfEmptyTableSaysSo(){
		// Button 2 is save, since it opens the file chooser in test f. With no rows, message 20 is
		// shown instead and is acknowledged.
		click(2);
		assertEquals(text(20), answer(JOptionPane.OK_OPTION));
	}

	@Test
	public void c_searchFormGivesRowsThenDetails() throws Exception{
		File debug = new File("t:\\Debug");
		// The folder must exist before the search so that the debug files checked below can be
		// written into it.
		debug.mkdir();
		List<JTextField> fields = find(m_controller.getPanelWebBrowser(), JTextField.class);
		// The text is set and the form submitted on the Swing thread; the first two text fields
		// are the form's what and where inputs.
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText("plumber");
			fields.get(1).setText("Dallas");
			find(m_controller.getPanelWebBrowser(), JButton.class).get(0).doClick();
		});
		// This waits for ten rows from one result page and for no row still to be reported as
		// missing its details.
		waitFor(() -> m_datas.getRowCount() == 10 && !m_datas.isMissingPageDetails());
		assertTrue(m_controller.getPanelWebBrowser().getURL().startsWith(HOME + "/search?"));
		// Columns, joined by row(): 0 selection flag, 1 name, 2 extra address line, 3 street, 4
		// city, 5 state and zip, 6 phone, 7 website, 8 details page, 9 fax, 10 email, 11 activity.
		// The apostrophe and "&" arrive decoded.
		assertEquals("false;Joe's Plumbing & Heating;;1200 Elm St;Dallas;TX 75201;214-555-0101;https://www.joesplumbing.test;"
				+ HOME + "/bpp/1;214-555-0199;info@joesplumbing.test;Plumbers", row(0));
		// Row 1's address has four parts, so its first part, Suite 210, lands in column 2.
		assertEquals("Suite 210", m_datas.getData(1, 2));
		// A missing website or email is stored as a NO_WEBSITE or NO_EMAIL marker, not as an empty
		// cell.
		assertTrue(row(2).contains(";NO_WEBSITE;") && row(2).endsWith(";NO_EMAIL;Plumbers"));

		// mode debug : page, blocs et liens de la page écrits dans t:\Debug
		String[] files = debug.list();
		for(String prefix : new String[]{"page_", "bloc_", "bloc_details_", "page_urls_"}){
			assertTrue(prefix, java.util.Arrays.stream(files).anyMatch(f -> f.startsWith(prefix)));
		}
		// File.delete does not remove a folder that still holds files, so the folder is emptied
		// first.
		for(File f : debug.listFiles()){
			f.delete();
		}
		debug.delete();
	}

	@Test
	public void d_historyReloadsWithoutDuplicateRows(){
		String sResults = m_controller.getPanelWebBrowser().getURL();
		// Button 7 returns to the home page and button 6 goes forward to the results. Loading the
		// results again through button 4 must leave the row count at ten, not add the same rows a
		// second time.
		load(() -> click(7));
		assertEquals(HOME, m_controller.getPanelWebBrowser().getURL());
		load(() -> click(6));
		assertEquals(sResults, m_controller.getPanelWebBrowser().getURL());
		load(() -> click(4));
		assertEquals(10, m_datas.getRowCount());
	}

	@Test
	public void e_exportGoesOnToTheFreeLimit(){
		// Button 3 starts the export; message 14 is acknowledged. Extraction then continues to
		// page 2 and stops at 15 rows, with m_iPage already pointing at page 3.
		click(3);
		assertEquals(text(14), answer(JOptionPane.OK_OPTION));
		waitForMenus();
		assertEquals(15, m_datas.getRowCount());
		assertTrue(m_controller.getPanelWebBrowser().getURL().endsWith("&page=2"));
		assertEquals(3, CL_ExtractionPage.m_iPage);
		waitFor(() -> !m_datas.isMissingPageDetails());
	}

	@Test
	public void f_saveWritesCsvAfterOverwriteQuestion() throws Exception{
		// An existing file holding "old" makes the app ask whether to overwrite it (message 19),
		// and the test answers yes.
		File file = new File(Files.createTempDirectory("papro").toFile(), "out.csv");
		Files.writeString(file.toPath(), "old");
		click(2);
		JDialog dialog = waitForDialog(JFileChooser.class);
		JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
		SwingUtilities.invokeLater(() -> {
			// Selecting "out" without an extension tests that the save path appends .csv, which
			// gives the file prepared above.
			chooser.setSelectedFile(new File(file.getParent(), "out"));
			chooser.approveSelection();
		});
		assertEquals(text(19), answer(JOptionPane.YES_OPTION));
		// The file counts as written once it has grown well past the three bytes of "old".
		waitFor(() -> file.length() > 100);
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		assertEquals(15, lines.size());
		// Each CSV line is a row without its selection column, followed by ';':
		// "false;Joe's…;Plumbers" becomes "Joe's…;Plumbers;".
		assertEquals(row(0).substring(row(0).indexOf(';') + 1) + ";", lines.get(0));
		assertEquals(file.getParent(), CL_Parameters.get("DIRECTORY"));
	}

	@Test
	public void g_exportFillsMissingDetailsThroughTheBrowser(){
		for(int r = 0; r < 2; r++){
			// Rows 0 and 1 are selected and their fax cell (ID_COLUMN_DETAILS + 1, column 9) is
			// cleared, so they count as missing details. Answering yes to question 54 makes the
			// export reopen their details pages in the browser, leaving it on the second one.
			m_datas.setData(Boolean.TRUE, r, 0);
			m_datas.setData("", r, CL_Controller.ID_COLUMN_DETAILS + 1);
		}
		click(3);
		assertEquals(text(54), answer(JOptionPane.YES_OPTION));
		waitForMenus();
		assertFalse(m_datas.isMissingPageDetails());
		assertEquals("214-555-0199", m_datas.getData(0, CL_Controller.ID_COLUMN_DETAILS + 1));
		// Row 1's details page has no fax line, so the cell is refilled with NO_FAX.
		assertEquals("NO_FAX", m_datas.getData(1, CL_Controller.ID_COLUMN_DETAILS + 1));
		assertEquals(HOME + "/bpp/2", m_controller.getPanelWebBrowser().getURL());
	}

	@Test
	public void h_stopEndsTheExtraction() throws Exception{
		for(int r = 0; r < 5; r++){
			// With five rows selected, button 5 is pressed a second after the export starts. Once
			// the menus return and three more seconds have passed, details must still be missing.
			m_datas.setData(Boolean.TRUE, r, 0);
		}
		click(3);
		answer(JOptionPane.YES_OPTION);
		Thread.sleep(1000);
		click(5);
		waitForMenus();
		Thread.sleep(3000);
		assertTrue(m_datas.isMissingPageDetails());
	}

	@Test
	public void i_optionsFilterPhonesAndAreKept() throws Exception{
		// Button 12 opens the options dialog, which is found by its spinner. The checkbox, text
		// field and spinner are set, and the button labelled with text 23 confirms.
		click(12);
		JDialog dialog = waitForDialog(JSpinner.class);
		SwingUtilities.invokeAndWait(() -> {
			find(dialog, JCheckBox.class).get(0).setSelected(true);
			find(dialog, JTextField.class).get(0).setText("972;469");
			find(dialog, JSpinner.class).get(0).setValue(1);
			find(dialog, JButton.class).stream().filter(b -> text(23).equals(b.getText())).findFirst().get().doClick();
		});
		// With the filter on and the prefixes 972;469, a 214 number gives NO_PHONE while a 469
		// number is kept.
		assertEquals("NO_PHONE", CL_ElementsPage.extractPhone("<a href=\"tel:214-555-0101\">", m_controller));
		assertEquals("469-555-0108", CL_ElementsPage.extractPhone("<a href=\"tel:469-555-0108\">", m_controller));
		// A new dialog reads the options back, showing they were stored and not only held by the
		// dialog that was closed.
		CL_OptionsDialog restarted = new CL_OptionsDialog(null);
		assertTrue(restarted.getSpecial());
		assertEquals("972;469", restarted.getSpecialText());
		assertEquals(1, restarted.getTempo());
	}

	@Test
	public void j_aboutShowsNameAndVersion(){
		// Button 9 opens the about dialog. Its label texts are joined and must contain the program
		// name and version; the dialog is disposed before the check.
		click(9);
		JDialog dialog = waitForDialog(JLabel.class);
		String sTexts = find(dialog, JLabel.class).stream().map(JLabel::getText).reduce("", String::concat);
		SwingUtilities.invokeLater(dialog::dispose);
		assertTrue(sTexts, sTexts.contains("PAPro") && sTexts.contains("2024.4.8"));
	}

	@Test
	public void k_lastVersionSaysThisIsTheLatest(){
		// Button 11 looks for a newer version. The site holds the same version, so message 26 is
		// expected.
		click(11);
		assertEquals(text(26), answer(JOptionPane.OK_OPTION));
	}

	@Test
	public void l_homeClearsTheTableOnYes(){
		// Button 10 goes home, and load waits for that page. Answering yes to question 15 empties
		// the table and leaves m_iPage at 2.
		load(() -> {
			click(10);
			assertEquals(text(15), answer(JOptionPane.YES_OPTION));
		});
		assertEquals(0, m_datas.getRowCount());
		assertEquals(2, CL_ExtractionPage.m_iPage);
	}

	@Test
	public void m_exportEndsOnAPageWithoutNewRows(){
		// A dentist search in Dallas gives four rows, fewer than a full page, so the export finds
		// no new rows and stops without going past page 2.
		load(() -> m_controller.getPanelWebBrowser().setURL(HOME + "/search?what=dentist&where=dallas"));
		waitFor(() -> m_datas.getRowCount() == 4 && !m_datas.isMissingPageDetails());
		click(3);
		waitForMenus();
		assertEquals(4, m_datas.getRowCount());
		assertEquals(2, CL_ExtractionPage.m_iPage);
	}

	@Test
	public void z_closeSavesTheWindowBounds() throws Exception{
		SwingUtilities.invokeAndWait(() -> m_controller.setBounds(30, 40, 800, 600));
		// This security manager allows everything except exit, so the exit on closing becomes an
		// exception that is ignored and the test JVM survives. It is removed in finally so later
		// code is not affected.
		System.setSecurityManager(new SecurityManager(){
			public void checkPermission(Permission _perm){
			}

			public void checkExit(int _iStatus){
				throw new SecurityException("exit");
			}
		});
		try{
			SwingUtilities.invokeAndWait(() -> m_controller.dispatchEvent(new WindowEvent(m_controller, WindowEvent.WINDOW_CLOSING)));
		} catch(Exception e){
		} finally{
			System.setSecurityManager(null);
		}
		// The close handler must have saved the bounds set above into the four parameters.
		assertEquals("30;40;800;600", CL_Parameters.get("APPX") + ";" + CL_Parameters.get("APPY") + ";"
				+ CL_Parameters.get("APPWIDTH") + ";" + CL_Parameters.get("APPHEIGHT"));
	}

	// ---------------------------------------------------------------------------------------------

	private static String text(int _iID){
		// Tooltips and dialog messages are compared with the translation of an ID in the language
		// chosen at start.
		return CL_Translations.translateByID(_iID, CL_Application.m_sLang);
	}

	private static String row(int _iRow){
		// Cells are joined with ';', starting with column 0, the selection flag.
		StringBuilder sb = new StringBuilder(m_datas.getData(_iRow, 0));
		for(int c = 1; c < m_datas.getColumnCount(); c++){
			sb.append(";").append(m_datas.getData(_iRow, c));
		}
		return sb.toString();
	}

	private static void click(int _iTooltip){
		// Buttons are matched by tooltip, so a text ID that is not used makes get() throw. The
		// click is only queued, so a modal dialog it opens does not block the test thread.
		JButton button = find(find(m_controller, JToolBar.class).get(0), JButton.class).stream()
				.filter(b -> text(_iTooltip).equals(b.getToolTipText())).findFirst().get();
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Lance un chargement et attend que whenLoadingIsSuccess l'ait traité. */
	private static void load(Runnable _action){
		// Phase is set to 1 before the action so that a phase 4 left by an earlier load is not
		// taken as the end of this one.
		m_controller.setPhase(1);
		_action.run();
		waitFor(() -> m_controller.getPhase() == 4);
	}

	/** Attend la fin de l'extraction lancée : les menus reviennent. */
	private static void waitForMenus(){
		try{
			// An empty task run with invokeAndWait flushes the event queue, so a queued click has
			// run before the first toolbar button's enabled state is polled.
			SwingUtilities.invokeAndWait(() -> {
			});
		} catch(Exception e){
		}
		waitFor(() -> find(find(m_controller, JToolBar.class).get(0), JButton.class).get(0).isEnabled());
	}

	/** Attend la boîte de dialogue affichée qui contient un composant de la classe donnée. */
	private static JDialog waitForDialog(Class<?> _class){
		JDialog[] dialog = {null};
		waitFor(() -> {
			for(Window w : Window.getWindows()){
				// Any showing dialog that holds an instance of the class anywhere in its tree
				// matches; if several do, the last one listed wins.
				if(w instanceof JDialog && w.isShowing() && !find(w, _class).isEmpty()){
					dialog[0] = (JDialog)w;
				}
			}
			return dialog[0] != null;
		});
		return dialog[0];
	}

	/** Répond à la boîte de message ou de question affichée, et en rend le texte. */
	private static String answer(int _iOption){
		JDialog dialog = waitForDialog(JOptionPane.class);
		JOptionPane pane = find(dialog, JOptionPane.class).get(0);
		// The message must be a JLabel; any other message type makes this cast throw.
		String sText = ((JLabel)pane.getMessage()).getText();
		// Setting the value closes the dialog that JOptionPane built, just as clicking its button
		// would.
		SwingUtilities.invokeLater(() -> pane.setValue(_iOption));
		waitFor(() -> !dialog.isShowing());
		return sText;
	}

	private static <T> List<T> find(Component _parent, Class<T> _class){
		List<T> list = new ArrayList<T>();
		// Matches are collected depth first in tree order, parent before its children, so get(0)
		// is the first match in that order.
		if(_class.isInstance(_parent)){
			list.add(_class.cast(_parent));
		}
		if(_parent instanceof Container){
			for(Component c : ((Container)_parent).getComponents()){
				list.addAll(find(c, _class));
			}
		}
		return list;
	}

	private static void waitFor(BooleanSupplier _condition){
		// When 60 seconds run out, the failing assertion ends the test with "timeout"; interrupts
		// during the 50 ms sleeps are ignored.
		long lEnd = System.currentTimeMillis() + 60000;
		while(!_condition.getAsBoolean()){
			assertTrue("timeout", System.currentTimeMillis() < lEnd);
			try{
				Thread.sleep(50);
			} catch(InterruptedException e){
			}
		}
	}
}
