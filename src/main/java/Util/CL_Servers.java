/*
 * Returns one of the fixed download hosts, picked at random on each call.
 */
package Util;

public class CL_Servers {
	// serveurs de téléchargement de l'éditeur
	private static final String[] SERVERS = {"download1.vendor.example", "download2.vendor.example"};
//**************************************************************************************************
//**************************************************************************************************
public static String getRandomServer(){
	// Math.random() is below 1, so the index stays under the length: 0.7 * 2 = 1.4 casts to index
	// 1.
	return SERVERS[(int)(Math.random()*SERVERS.length)];
}
}
