package uk.gov.solrolin.security;

/**
 * Designed for access anywhere by the application. 
 * 
 */
public class IptSecurityContext {
    
    /**
     * Each thread sees its own identity and token, so values set by the filter can only be read
     * back on the same request thread.
     */
    private ThreadLocal<String> securityIdentityThreadLocal = new ThreadLocal<String>();
    private ThreadLocal<String> securityTokenThreadLocal = new ThreadLocal<String>();
    
    private static final IptSecurityContext securityContext = new IptSecurityContext();
    
    /**
     * Retrieve a singleton instance.
     * 
     * @return Security context instance.
     */
    private static IptSecurityContext instance() {
        return securityContext;
    }
    
    /**
     * Retrieves the current security identity.
     * 
     * @return Security identity.
     */
    public static String getSecurityIdentity() {
        return instance().getSecurityIdentityThreadLocal().get();
    }
    
    /**
     * Retrieves the current security token.
     * 
     * @return Security token.
     */
    public static String getSecurityToken() {
        return instance().getSecurityTokenThreadLocal().get();
    }

    /**
     * Sets the given identity.
     * 
     * @param securityIdentity Security identity.
     */
    public static void setSecurityIdentity(String securityIdentity) {
        instance().getSecurityIdentityThreadLocal().set(securityIdentity);
    }
    
    /**
     * Sets the token from the given cookie.
     *  
     * @param securitySessionCookieValue Cookie value (header value).
     */
    public static void setSecurityTokenFromCookie(String securitySessionCookieValue) {
        // A null cookie stores null without parsing, and a cookie lacking the token key also
        // stores null.
        String sessionToken = securitySessionCookieValue == null ? null : TokenUtils.getTokenFromHeaderValue(securitySessionCookieValue);
        instance().getSecurityTokenThreadLocal().set(sessionToken);
    }
    
    /**
     * Private, so the one static instance holds the only pair of thread locals.
     */
    private IptSecurityContext() {}
    
    protected ThreadLocal<String> getSecurityIdentityThreadLocal() {
        return securityIdentityThreadLocal;
    }
    
    protected ThreadLocal<String> getSecurityTokenThreadLocal() {
        return securityTokenThreadLocal;
    }

}
