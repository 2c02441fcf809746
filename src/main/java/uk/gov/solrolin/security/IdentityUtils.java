package uk.gov.solrolin.security;

import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * Utility class to perform certain actions with identities.
 *
 **/
public class IdentityUtils {

    /**
     * Retrieves identity from the given headers.
     * 
     * @param headers JAX-RS lib header object.
     * @return String identity.
     */
    public static String getIdentityFromHeaders(MultivaluedMap<String, String> headers) {
        // Copying into a case-insensitive map lets any casing of the header name match; only the
        // first value of each header is kept.
        CaseInsensitiveMap<String, String> caseInsensitiveMap = new CaseInsensitiveMap<String,String>();
        for (String h : headers.keySet()) {
            caseInsensitiveMap.put(h, headers.getFirst(h));
        }
        if (caseInsensitiveMap.containsKey(HeaderMapper.IDENTITY.toString())) {
            return caseInsensitiveMap.get(HeaderMapper.IDENTITY.toString());
        } else {
            // Null when the identity header is absent.
            return null;
        }
    }
    
    /**
     * Retrieves identity from the given headers.
     * 
     * @param headers String map object.
     * @return String identity.
     */
    public static String getIdentityFromHeaders(Map<String, String> headers) {
        CaseInsensitiveMap<String, String> caseInsensitiveMap = new CaseInsensitiveMap<String,String>();
        // Keys that differ only in case fold into one entry, and the last one copied wins.
        caseInsensitiveMap.putAll(headers);
        if (caseInsensitiveMap.containsKey(HeaderMapper.IDENTITY.toString())) {
            return caseInsensitiveMap.get(HeaderMapper.IDENTITY.toString());
        } else {
            return null;
        }
    }

}
