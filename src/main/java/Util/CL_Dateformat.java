package Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CL_Dateformat {
//**************************************************************************************************
//**************************************************************************************************
public static DateFormat getddMMyyyyHHmmss(){
	// un nouveau format à chaque appel : SimpleDateFormat n'est pas partageable entre threads
	return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
}
}
