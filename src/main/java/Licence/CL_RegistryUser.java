package Licence;

/**
 * Licence de l'utilisateur : aucune licence n'est enregistrée, le programme reste en version
 * gratuite (15 lignes au plus).
 */
public class CL_RegistryUser {
	public static final boolean isLicenceOK = false;
}
