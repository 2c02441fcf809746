/*
 * Checks that passing a null cookie clears a token that an earlier call stored in
 * IptSecurityContext.
 */
package uk.gov.solrolin.security;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IptSecurityContextTest {

    @Test
    public void nullCookieClearsTokenOfEarlierRequest() {
        IptSecurityContext.setSecurityTokenFromCookie("iPlanetDirectoryPro=tok123");
        IptSecurityContext.setSecurityTokenFromCookie(null);
        assertNull(IptSecurityContext.getSecurityToken());
    }

}
