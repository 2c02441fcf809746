/*
 * Starts embedded Jetty with IptSecurityFilter mapped in front of a servlet that echoes the
 * identity and token it reads from IptSecurityContext. It then sends a real HTTP request carrying
 * both headers and expects them back, which shows that the filter fills the context before the
 * servlet runs.
 */
package uk.gov.solrolin.security.filters;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

import uk.gov.solrolin.security.IptSecurityContext;

public class IptSecurityFilterTest {

    @Test
    public void servletBehindFilterReadsIdentityAndTokenFromContext() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the first connector
        // once the server has started.
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.addFilter(IptSecurityFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
                response.getWriter().print(IptSecurityContext.getSecurityIdentity() + " " + IptSecurityContext.getSecurityToken());
            }
        }), "/*");
        server.setHandler(context);
        server.start();
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/").openConnection();
            // The mixed-case header name checks that the identity lookup ignores case through the
            // whole servlet stack.
            connection.setRequestProperty("IDAM-username", "alice");
            // The token sits between other cookies, so parsing has to split on the separators.
            connection.setRequestProperty("Cookie", "a=1; iPlanetDirectoryPro=tok123; b=2");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                assertEquals("alice tok123", reader.readLine());
            }
        } finally {
            // Stops the server even when the request or the assertion fails, so the port is
            // released.
            server.stop();
        }
    }

}
