/*
 * Turns a numeric text ID into its English or French wording. translateByID takes the pair from
 * the TEXTS table by index, except IDs 54 and 55, which are built inline. It returns the French
 * entry only when the language is exactly "FR".
 */
package Application.Model;

/**
 * Textes de l'application en anglais, ou en français quand la langue est "FR".
 */
public class CL_Translations {
	// textes par identifiant : {anglais, français}
	private static final String[][] TEXTS = {
		null,
		null,
		{"Save", "Enregistrer"},
		{"Export", "Exporter"},
		{"Refresh", "Actualiser"},
		{"Stop", "Arrêter"},
		{"Forward", "Suivant"},
		{"Back", "Précédent"},
		{"Help", "Aide"},
		{"About", "À propos"},
		{"Home", "Accueil"},
		{"Last version", "Dernière version"},
		{"Options", "Options"},
		{"Buy", "Acheter"},
		{"The free version is limited to 15 rows.", "La version gratuite est limitée à 15 lignes."},
		{"Clear the table?", "Vider le tableau ?"},
		{"CSV files", "Fichiers CSV"},
		{"Save the table", "Enregistrer le tableau"},
		{"Save", "Enregistrer"},
		{"This file already exists. Replace it?", "Ce fichier existe déjà. Le remplacer ?"},
		{"There is nothing to save.", "Il n'y a rien à enregistrer."},
		{"Keep only the phone numbers beginning with (separated by ;)", "Ne garder que les téléphones commençant par (séparés par ;)"},
		{"Pause between two details pages (seconds)", "Pause entre deux pages de détails (secondes)"},
		{"OK", "OK"},
		{"Cancel", "Annuler"},
		{"Version", "Version"},
		{"This version is the latest.", "Cette version est la dernière."},
		{"A new version is available. Open the downloads page?", "Une nouvelle version est disponible. Ouvrir la page des téléchargements ?"},
		{"The page could not be loaded: ", "La page n'a pas pu être chargée : "},
	};
//**************************************************************************************************
//**************************************************************************************************
public static String translateByID(int _iID, String _sLang){
	String[] sText = null;
	// IDs 54 and 55 lie beyond the table, whose 29 entries cover IDs 0 to 28, so they are matched
	// before the range check.
	if (_iID==54){
		sText = new String[]{"Some rows miss their details. Extract them?", "Des lignes n'ont pas leurs détails. Les extraire ?"};
	}else if (_iID==55){
		sText = new String[]{"The download failed.", "Le téléchargement a échoué."};
	}else if (_iID>=0 && _iID<TEXTS.length){
		// Other IDs index the table directly. For example, 9 gives {"About", "À propos"} and 28
		// gives the page-load failure prefix. Slots 0 and 1 hold null.
		sText = TEXTS[_iID];
	}
	if (sText==null){
		// An out-of-range ID or a null slot gives "" rather than an exception.
		return "";
	}
	// Any language other than "FR", including null, gets English. Calling equals on the literal
	// avoids a NullPointerException.
	return "FR".equals(_sLang) ? sText[1] : sText[0];
}
}
