package uk.gov.solrolin.security;

/**
 * Enum to provision mapping of required keys to pull out header information.
 *
 **/
public enum HeaderMapper {
    
    /**
     * toString returns this key, so callers use it as the header or cookie name to look up.
     */
    TOKEN("Cookie"),
    IDENTITY("IDAM-username"),
    TOKEN_KEY("iPlanetDirectoryPro");
    
    private String key;
    
    private HeaderMapper(String key) {
        this.key = key;
    }
    
    @Override
    public String toString() {
        return key;
    }

}
