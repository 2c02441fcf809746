package uk.gov.solrolin.security;

import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * Utility class to perform certain actions with tokens.
 *
 **/
public class TokenUtils {
    
    /**
     * Retrieves token from given headers.
     * 
     * @param headers JAX-RS header object.
     * 
     * @return String token.
     */
    public static String getTokenFromHeaders(MultivaluedMap<String, String> headers) {
        CaseInsensitiveMap<String, List<String>> caseInsensitiveMap = new CaseInsensitiveMap<String,List<String>>();
        for (String h : headers.keySet()) {
            // The whole value list is kept so that every Cookie header line is searched.
            caseInsensitiveMap.put(h, headers.get(h));
        }
        if (caseInsensitiveMap.containsKey(HeaderMapper.TOKEN.toString())) {
            List<String> relevantHeaders = caseInsensitiveMap.get(HeaderMapper.TOKEN.toString());
            for (String s : relevantHeaders) {
                // The first header value containing the key wins. Because this is a substring
                // test, a longer cookie name that ends in the key also matches.
                if (s.contains(HeaderMapper.TOKEN_KEY.toString() + "=")) {
                    return getTokenFromHeaderValue(s);
                }
            }
        } 
        return null;
    }
    
    /**
     * Retrieves token from given headers.
     * 
     * @param headers String map for headers.
     * 
     * @return String token.
     */
    public static String getTokenFromHeaders(Map<String, String> headers) {
        CaseInsensitiveMap<String, String> caseInsensitiveMap = new CaseInsensitiveMap<String,String>();
        caseInsensitiveMap.putAll(headers);
        if (caseInsensitiveMap.containsKey(HeaderMapper.TOKEN.toString())) {
            String header = caseInsensitiveMap.get(HeaderMapper.TOKEN.toString());
            if (header.contains(HeaderMapper.TOKEN_KEY.toString() + "=")) {
                return getTokenFromHeaderValue(header);
            }
        } 
        return null;
    }

    /**
     * Retrieves the token from the header value.
     * 
     * @param headerValue String value of cookie (header).
     * 
     * @return String token value.
     */
    public static String getTokenFromHeaderValue(String headerValue) {
        // Example: "a=1; TOKEN_KEY=abc" splits into "a=1" and " TOKEN_KEY=abc", giving "abc". The
        // value runs from the first '=' in that part, so any further '=' stays in the token.
        String[] parts = headerValue.split(";");
        for (String s : parts) {
            if (s.contains(HeaderMapper.TOKEN_KEY.toString() + "=")) {
                return s.substring(s.indexOf("=") + 1);
            }
        }
        return null;
    }
    
    /**
     * Generates the token value.
     *  
     * @return String token.
     */
    public static String generateTokenValue(String token) {
        // Builds a single "name=value" pair, which getTokenFromHeaderValue reads back to the same
        // token.
        return HeaderMapper.TOKEN_KEY.toString() + "=" + token;
    }

}
