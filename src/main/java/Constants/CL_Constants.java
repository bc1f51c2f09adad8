/*
 * Shared constants for the application: its name and prefixes, fonts, date formats, the default
 * file filter, web and local upgrade paths, and the key names used for stored preferences. Classes
 * that implement this interface, such as CL_Download, use these names without qualification. Every
 * value is built once, when the interface is first initialized, so each font and date format is a
 * single shared instance.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface CL_Constants {
	//********************* CONSTANTS *****************************************************************
	//**************************************************************************************************
	String VERSION 						= "2024.4.8";
	/**
	 * CL_Download lower-cases this and appends ".jar" for its window title.
	 */
	String SOFTWARE 					= "PAPro";
	String PREFIX1 						= "PA";
	String PREFIX2 						= "PY";
	//FONTS
	Font FONT_ARIAL_PLAIN_10			= new Font("Arial Unicode MS",Font.PLAIN,10);
	Font FONT_ARIAL_PLAIN_11			= new Font("Arial Unicode MS",Font.PLAIN,11);
	Font FONT_ARIAL_PLAIN_12			= new Font("Arial Unicode MS",Font.PLAIN,12);
	Font FONT_ARIAL_PLAIN_13			= new Font("Arial Unicode MS",Font.PLAIN,13);
	Font FONT_ARIAL_PLAIN_16			= new Font("Arial Unicode MS",Font.PLAIN,16);
	Font FONT_ARIAL_PLAIN_62			= new Font("Arial Unicode MS",Font.PLAIN,62);
	Font FONT_ARIAL_BOLD_11				= new Font("Arial Unicode MS",Font.BOLD,11);
	Font FONT_ARIAL_BOLD_12				= new Font("Arial Unicode MS",Font.BOLD,12);
	Font FONT_ARIAL_BOLD_13				= new Font("Arial Unicode MS",Font.BOLD,13);
	Font FONT_ARIAL_BOLD_16				= new Font("Arial Unicode MS",Font.BOLD,16);
	Font FONT_ARIAL_BOLD_18				= new Font("Arial Unicode MS",Font.BOLD,18);
	Font FONT_ARIAL_BOLD_20				= new Font("Arial Unicode MS",Font.BOLD,20);
	Font FONT_ARIAL_BOLD_24				= new Font("Arial Unicode MS",Font.BOLD,24);
	Font FONT_ARIAL_BOLD_32				= new Font("Arial Unicode MS",Font.BOLD,32);
	Font FONT_COURIER_PLAIN_12			= new Font("Courier",Font.PLAIN,12);
	//DATE FORMATS
	public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
	public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Month then year with no separator, e.g. April 2024 gives "042024".
	 */
	public static final DateFormat DATEFORMATMMyyyy	= new SimpleDateFormat("MMyyyy");
	public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * The "yyyyddMM" patterns put the day before the month: 8 April 2024 gives "20240804", while
	 * yyyyMMdd gives "20240408".
	 */
	public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
	public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
	public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
	//OPEN AND SAVE
	public static final String DEFAULT_FILENAME					= "*.csv";
	//URL SECTION
	public static final String URL_DOWNLOADS 					= "https://www.vendor-site.example/downloads.aspx?LANGUAGE=";
	public static final String URL_EUROPESOFTWARES				= "https://www.vendor-site.example/default.aspx?LANGUAGE=";
	public static final String URL_SOFTWARE 					= "https://www.vendor-site.example/shareware-windows-macintosh-linux-solaris-pjpro/pjpro.aspx?LANGUAGE=";
	public static final String URL_INSTALL 						= "https://activation.vendor-site.example/install.aspx?";
	public static final String URL_UPGRADE 						= "https://www.vendor-site.example/UPGRADE/papro.txt";
	public static final String URL_SUPPORT 						= "https://e-support.vendor-site.example/e-commerce-e-support/e-commerce-e-support.aspx?LANGUAGE=";
	public static final String URL_ADVERTISING 					= "https://redirections.vendor-site.example/redirections.aspx?SOFTWARE=PA&LANGUAGE=";
	/**
	 * Computed once from CL_Path.getDefault(), which must end with a path separator because
	 * "Upgrade/..." is appended directly. It is the local file with the same name as the one at
	 * URL_UPGRADE.
	 */
	public static final String PATH_UPGRADE 					= CL_Path.getDefault()+"Upgrade/papro.txt";
	public static final String USER_AGENT						= "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36 Edge/17.17134";
	//PREFERENCES
	public static final String KEY 								= "PAKEY";
	public static final String YEARKEY 							= "PAYEARKEY";
	public static final String OKKEY 							= "PAOKKEY";
	public static final String NAMEKEY 							= "PANAMEKEY";
	public static final String LICENCEKEY 						= "PALICENCEKEY";
	public static final String HTTPKEY 							= "PAHTTPKEY";
	public static final String DECLAREDKEY 						= "PADECLAREDKEY";
	public static final String PIRATEKEY 						= "PAPIRATEKEY";
}
