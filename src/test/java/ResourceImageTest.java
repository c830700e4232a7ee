/*
 * Checks that images are read only when their byte sum matches the expected value, and that a
 * wrong image makes the game's start fail.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.applet.Applet;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

@SuppressWarnings("removal")
public class ResourceImageTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void anImageIsReadOnlyWhenItsByteSumMatches()
	{
		Gallery game = new Gallery();
		assertNotNull(game.getResourceImage("mpsm.gif", 52672));
		// One less than the right sum is rejected with null.
		assertNull(game.getResourceImage("mpsm.gif", 52671));
	}

	@Test
	public void aWrongImageStopsTheStart() throws Exception
	{
		// A copy of the logo with one byte changed, found before the real one.
		File classes = new File(Gallery.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		byte[] logo = Files.readAllBytes(new File(classes, "mplg.gif").toPath());
		// Lowering one byte makes the sum one short of the expected value.
		logo[logo.length - 2]--;
		Files.write(folder.getRoot().toPath().resolve("mplg.gif"), logo);
		URL[] path = {folder.getRoot().toURI().toURL(), classes.toURI().toURL()};
		// The temporary folder is searched first, so the altered logo hides the real one; with the
		// platform loader as parent, Gallery is loaded anew from the class folder.
		try (URLClassLoader loader = new URLClassLoader(path, ClassLoader.getPlatformClassLoader()))
		{
			Applet game = (Applet)loader.loadClass("Gallery").getDeclaredConstructor().newInstance();
			game.init();
			fail("the start went on");
		}
		catch (ExceptionInInitializerError expected)
		{
		}
	}
}
