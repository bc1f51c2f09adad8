package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * Recherche de la dernière version : lit le fichier de mise à jour de l'éditeur et propose la
 * page des téléchargements quand une version plus récente existe.
 */
public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants {
	// si true, rien n'est dit quand cette version est la dernière ou que la lecture échoue
	private boolean m_bSilent = false;
	//**************************************************************************************************
	public CL_AutomaticUpgradeThread(boolean _bSilent){
		m_bSilent = _bSilent;
		start();
	}
	//**************************************************************************************************
	public void run(){
		int iResult = CL_HTTPGetFile.getFile(URL_UPGRADE, PATH_UPGRADE) ? CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE) : -1;
		if (iResult>0){
			if (JOptionPane.YES_OPTION==CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT
					.createLabel(CL_Translations.translateByID(27, CL_Application.m_sLang)), SOFTWARE, JOptionPane.YES_NO_OPTION)
					&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
				try{
					Desktop.getDesktop().browse(new URI(URL_DOWNLOADS+CL_Application.m_sLang));
				}catch(Exception e){
				}
			}
		}else if (!m_bSilent){
			// cette version est la dernière, ou le fichier de mise à jour n'a pas pu être lu
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations
					.translateByID(iResult==0 ? 26 : 55, CL_Application.m_sLang)), SOFTWARE, JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
