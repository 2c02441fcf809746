/*
 * Checks that IdentityUtils reads the user identity from an idam-username header whatever the case
 * of its name, both from a JAX-RS MultivaluedMap and from a plain single-valued map, and that it
 * gives null when that header is missing.
 */
package uk.gov.solrolin.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import org.junit.Test;

public class IdentityUtilsTest {

    @Test
    public void readsIdentityInAnyCaseOfHeaderName() {
        MultivaluedMap<String, String> headers = new MultivaluedHashMap<String, String>();
        headers.putSingle("idam-USERNAME", "alice");
        assertEquals("alice", IdentityUtils.getIdentityFromHeaders(headers));
        // The plain-map form, with a third casing of the header name.
        assertEquals("alice", IdentityUtils.getIdentityFromHeaders(Collections.singletonMap("Idam-Username", "alice")));
    }

    @Test
    public void identityIsNullWhenHeaderIsAbsent() {
        MultivaluedMap<String, String> headers = new MultivaluedHashMap<String, String>();
        headers.putSingle("Cookie", "a=1");
        assertNull(IdentityUtils.getIdentityFromHeaders(headers));
        assertNull(IdentityUtils.getIdentityFromHeaders(Collections.singletonMap("Cookie", "a=1")));
    }

}
