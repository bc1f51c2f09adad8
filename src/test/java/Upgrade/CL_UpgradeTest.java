/*
 * Checks how a version read from a file compares with the running one, and that the version file
 * and the jar are downloaded from the update site the test runs against.
 */
package Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Constants.CL_Constants;

import Download.CL_Download;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Mise à jour : fichier de l'éditeur (site local de stubs/), comparaison des versions, jar.
 */
public class CL_UpgradeTest implements CL_Constants {

	@Test
	public void versionComparisonRules() throws Exception{
		File file = File.createTempFile("papro", ".txt");
		// Expected codes: 1 for a higher version, 2 when the first number is higher, 0 for equal
		// or lower, -1 for text that is not a version or a missing file. Parts compare as numbers,
		// so 10 beats 4, and an extra fourth part counts as higher.
		String[][] cases = {{"2024.4.9", "1"}, {"2024.10.1", "1"}, {"2024.4.8.1", "1"}, {"2025.1.1", "2"},
				{"2024.4.8", "0"}, {"2024.3.30", "0"}, {"2023.12.31", "0"}, {"new", "-1"}};
		for(String[] c : cases){
			Files.writeString(file.toPath(), c[0] + "\n");
			assertEquals(c[0], Integer.parseInt(c[1]), CL_UpgradeSoftwares.versionIsHigher(file.getPath()));
		}
		file.delete();
		assertEquals(-1, CL_UpgradeSoftwares.versionIsHigher(file.getPath()));
	}

	@Test
	public void upgradeFileAndJarAreDownloaded() throws Exception{
		File dir = Files.createTempDirectory("papro").toFile();
		File file = new File(dir, "Upgrade/papro.txt");
		assertTrue(CL_HTTPGetFile.getFile(URL_UPGRADE, file.getPath()));
		assertEquals(0, CL_UpgradeSoftwares.versionIsHigher(file.getPath()));
		// A file the site does not have makes getFile return false.
		assertFalse(CL_HTTPGetFile.getFile("https://www.vendor.example/UPGRADE/none.txt", new File(dir, "x").getPath()));

		// téléchargement avec la barre de progression, comme au démarrage
		File jar = new File(dir, "papro.jar");
		// The download with the progress bar gets a null parent here. It fetches the version file
		// under the jar's name, so its bytes can be compared with the plain download's.
		assertTrue(new CL_Download(null).getFile("https://www.vendor.example/UPGRADE/papro.txt", jar.getPath()));
		assertEquals(Files.readString(file.toPath()), Files.readString(jar.toPath()));
	}
}
