/*
 * Tests a Swing Browser window by searching its component tree for the address field and text
 * area, firing action events on the field, and polling the area for the expected text. A local
 * HTTP server delays each reply by half a second, so the area can be checked both before and after
 * a page arrives.
 */
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.awt.Component;
import java.awt.Container;
import java.net.InetSocketAddress;
import java.util.concurrent.locks.LockSupport;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

public class BrowserTest
{
    private Browser browser = new Browser();

    @After
    public void close()
    {
        browser.dispose();
    }

    @Test
    public void startShowsErrorForUnreachableStartAddress()
    {
        // No action is taken first, so this error text comes from constructing the Browser alone.
        assertEquals("Error occured!", find(browser, JTextArea.class).getText());
        assertEquals(JFrame.EXIT_ON_CLOSE, browser.getDefaultCloseOperation());
    }

    @Test
    public void enterLoadsTypedAddress() throws Exception
    {
        // Port 0 lets the system pick a free port, which getAddress reports once the server is
        // bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/a", "one\r\ntwo\r\n");
        server.start();
        try
        {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            JTextField tf = find(browser, JTextField.class);
            JTextArea ta = find(browser, JTextArea.class);
            tf.setText(base + "/a");
            SwingUtilities.invokeAndWait(tf::postActionEvent);
            assertEquals("Error occured!", ta.getText()); // Enter returns before the slow page comes
            awaitText("one\ntwo\n", ta);
            tf.setText("");
            // An empty address should bring the error back; polling allows for the result arriving
            // later.
            tf.postActionEvent();
            awaitText("Error occured!", ta);
        }
        finally
        {
            server.stop(0);
        }
    }

    private static void serve(HttpServer server, String path, String body)
    {
        server.createContext(path, exchange -> {
            // The half-second delay keeps the old text visible right after Enter.
            LockSupport.parkNanos(500_000_000L);
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    private static void awaitText(String expected, JTextArea ta) throws InterruptedException
    {
        // Up to 100 checks 50 ms apart give about five seconds before the final assertion fails.
        for (int i = 0; i < 100 && !expected.equals(ta.getText()); i++)
            Thread.sleep(50);
        assertEquals(expected, ta.getText());
    }

    /**
     * Depth-first search returning the first match in component order, or null if none.
     */
    private static <T> T find(Container parent, Class<T> type)
    {
        for (Component child : parent.getComponents())
        {
            T found = type.isInstance(child) ? type.cast(child)
                    : child instanceof Container ? find((Container) child, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
