package Upgrade;

import Constants.CL_Constants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Comparaison de la version du fichier de mise à jour de l'éditeur (sa première ligne, par
 * exemple "2024.5.2") avec VERSION, partie par partie.
 */
public class CL_UpgradeSoftwares implements CL_Constants {
//**************************************************************************************************
//**************************************************************************************************
/**
 * @return 1 : version plus récente de la même édition (même première partie, l'année), le jar
 *         est remplacé par téléchargement ;
 *         2 : nouvelle édition (première partie plus grande), proposée par la page des
 *         téléchargements (CL_AutomaticUpgradeThread) ;
 *         0 : version identique ou plus ancienne ;
 *         -1 : fichier absent ou illisible.
 */
public static int versionIsHigher(String _sPath){
	try{
		String[] sNew = Files.readAllLines(new File(_sPath).toPath(), StandardCharsets.UTF_8).get(0).trim().split("\\.");
		String[] sOld = VERSION.split("\\.");
		for (int i=0; i<Math.max(sNew.length, sOld.length); i++){
			int iNew = i<sNew.length ? Integer.parseInt(sNew[i]) : 0;
			int iOld = i<sOld.length ? Integer.parseInt(sOld[i]) : 0;
			if (iNew!=iOld){
				return iNew<iOld ? 0 : (i==0 ? 2 : 1);
			}
		}
		return 0;
	}catch(Exception e){
		return -1;
	}
}
}
