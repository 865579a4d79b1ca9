// Stand-in for the applet viewer that hosts jAnts (no served viewer runs applets here).
// It does the host's part only: a Frame holding a jAnts at 700x1024, the AppletStub and
// AppletContext that jAnts calls (document base where background.gif ships, images from
// the Toolkit), then init(), shows it and start(); closing the window calls done() and ends it.
// Run: mvn -q compile && java -cp target/classes stubs/AppletViewer.java
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {
    final URL m_base = jAnts.class.getResource("");

    public static void main(String[] args) {
        final jAnts applet = new jAnts();
        applet.setStub(new AppletViewer());
        final Frame frame = new Frame("jAnts");
        applet.setPreferredSize(new Dimension(700, 1024));
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.done();
                frame.dispose();
            }
        });
        frame.pack(); // displayable, so init() can create its offscreen image
        applet.init();
        frame.setVisible(true);
        applet.start();
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return m_base; }
    public URL getCodeBase() { return m_base; }
    public String getParameter(String name) { return null; }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    // AppletContext
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public AudioClip getAudioClip(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
    public void showDocument(URL url) { }
    public void showDocument(URL url, String target) { }
    public void showStatus(String status) { }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
