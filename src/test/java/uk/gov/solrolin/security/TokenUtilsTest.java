/*
 * Checks how TokenUtils finds the iPlanetDirectoryPro token in Cookie headers: across several
 * values of a JAX-RS header, in a plain string map, as null when the cookie is absent, and that a
 * value built by generateTokenValue parses back to the same token.
 */
package uk.gov.solrolin.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import org.junit.Test;

public class TokenUtilsTest {

    @Test
    public void readsTokenFromSecondCookieValueOfLowerCaseJaxRsHeader() {
        MultivaluedMap<String, String> headers = new MultivaluedHashMap<String, String>();
        // The header key is lower case and the token sits in the second list value, after another
        // cookie, so the lookup is expected to search past both the first value and the first
        // cookie.
        headers.put("cookie", Arrays.asList("a=1", "b=2; iPlanetDirectoryPro=tok123"));
        assertEquals("tok123", TokenUtils.getTokenFromHeaders(headers));
    }

    @Test
    public void readsTokenFromStringMap() {
        assertEquals("tok123", TokenUtils.getTokenFromHeaders(Collections.singletonMap("Cookie", "a=1; iPlanetDirectoryPro=tok123")));
    }

    @Test
    public void tokenIsNullWhenCookieLacksIt() {
        MultivaluedMap<String, String> headers = new MultivaluedHashMap<String, String>();
        headers.putSingle("Cookie", "a=1; b=2");
        assertNull(TokenUtils.getTokenFromHeaders(headers));
        assertNull(TokenUtils.getTokenFromHeaders(Collections.singletonMap("Cookie", "a=1; b=2")));
    }

    @Test
    public void generatedTokenValueReadsBack() {
        assertEquals("tok123", TokenUtils.getTokenFromHeaderValue(TokenUtils.generateTokenValue("tok123")));
    }

}
