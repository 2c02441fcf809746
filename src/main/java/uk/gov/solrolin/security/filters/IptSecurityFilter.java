package uk.gov.solrolin.security.filters;

import java.io.IOException;
import java.lang.invoke.MethodHandles;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.gov.solrolin.security.HeaderMapper;
import uk.gov.solrolin.security.IptSecurityContext;

/**
 * Servlet filter for extracting the data from the header and 'connecting' to the IPT security context.
 * 
 */
public class IptSecurityFilter implements Filter {

    private static final Logger LOG = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass()); 
    
    @Override
    public void init(FilterConfig filterConfig) {
        LOG.info("Initialising filter:");
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        // The context must be filled before the chain runs so that code further down on this
        // thread can read it. Every request overwrites both values, with null when a header is
        // missing.
        createSecurityContext(servletRequest);
        filterChain.doFilter(servletRequest, servletResponse);
    }

    @Override
    public void destroy() {}

    /**
     * Creates the context of the current request.
     * 
     * @param servletRequest Servlet request - needs to be type specific to get the header.
     */
    private void createSecurityContext(ServletRequest servletRequest) {
        LOG.info("HEADERS:");
        // The cast assumes an HTTP request; any other request type throws ClassCastException.
        String id = ((HttpServletRequest) servletRequest).getHeader(HeaderMapper.IDENTITY.toString());
        // getHeader returns only the first Cookie header, unlike the multivalued lookup in
        // TokenUtils.
        String token = ((HttpServletRequest) servletRequest).getHeader(HeaderMapper.TOKEN.toString());
        if (id == null) LOG.info("ID: " + id);
        if (token == null) LOG.info("Token: " + token);
        IptSecurityContext.setSecurityIdentity(id);
        IptSecurityContext.setSecurityTokenFromCookie(token);
    }

}
