/*
 * Stand-in for the applet host (a browser's Java plug-in or appletviewer), which JDK 17 no
 * longer has. It creates the applet class named on the command line, gives it a stub and a
 * context, shows it in a frame and calls init() and start(). The code base is the folder (or
 * jar) the applet class came from. showDocument prints the address instead of opening a page.
 *
 * java -cp target/classes stubs/AppletViewer.java Gallery
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext
{
	private final Frame frame;
	private final Applet applet;
	private final URL codeBase;

	AppletViewer(String className) throws Exception
	{
		applet = (Applet)Class.forName(className).getDeclaredConstructor().newInstance();
		codeBase = new URL(applet.getClass().getResource(className + ".class"), ".");
		frame = new Frame(className);
		// As in an applet host, the applet stays hidden until init() has built it.
		applet.setVisible(false);
		frame.add(applet);
		applet.setStub(this);
		frame.addWindowListener(new WindowAdapter() {
			public void windowIconified(WindowEvent event) {
				applet.stop();
			}
			public void windowDeiconified(WindowEvent event) {
				applet.start();
			}
			public void windowClosing(WindowEvent event) {
				applet.stop();
				applet.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		frame.setVisible(true);
		applet.init();
		applet.setVisible(true);
		appletResize(applet.getWidth(), applet.getHeight());
		applet.start();
	}

	public static void main(String[] arguments) throws Exception
	{
		new AppletViewer(arguments[0]);
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height)
	{
		applet.setPreferredSize(new Dimension(width, height));
		frame.pack();
	}

	// AppletContext
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return frame.getToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
	public void showDocument(URL url) { System.out.println("showDocument: " + url); }
	public void showDocument(URL url, String target) { showDocument(url); }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
