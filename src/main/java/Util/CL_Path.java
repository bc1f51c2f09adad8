package Util;

import java.io.File;

public class CL_Path {
//**************************************************************************************************
//**************************************************************************************************
public static String getDefault(){
	// dossier du programme (dossier de travail), terminé par un séparateur
	return System.getProperty("user.dir")+File.separator;
}
}
