package uk.gov.solrolin.security.example;

import java.io.IOException;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import uk.gov.solrolin.security.IptSecurityContext;
import uk.gov.solrolin.security.TokenUtils;
import uk.gov.solrolin.security.filters.IptSecurityFilter;

/**
 * Example host: embedded Jetty with the security filter in front of one servlet
 * that answers with what the application reads from the security context.
 *
 */
public class Example {

    /**
     * Starts the example on the port given as the first argument (8080 when none).
     *
     * @param args Optional port.
     * @throws Exception When the server can't start.
     */
    public static void main(String[] args) throws Exception {
        // A port argument that is not a number throws NumberFormatException before anything
        // starts.
        Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        ServletContextHandler context = new ServletContextHandler();
        // The REQUEST dispatch type makes the filter run on client requests but not on forwards or
        // includes. It must run before the servlet reads the context.
        context.addFilter(IptSecurityFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
                // The token is read once, so the printed token and the rebuilt cookie value come
                // from the same read.
                String token = IptSecurityContext.getSecurityToken();
                response.setContentType("text/plain");
                response.getWriter().println("identity=" + IptSecurityContext.getSecurityIdentity()
                        + " token=" + token + " cookie=" + TokenUtils.generateTokenValue(token));
            }
        }), "/*");
        server.setHandler(context);
        server.start();
        // join blocks main until the server stops, which keeps the process alive.
        server.join();
    }

}
