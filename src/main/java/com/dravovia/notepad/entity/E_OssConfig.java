/*
 * Holds a credential set for a storage service, a key id, key secret, security token and
 * expiration time, all as Strings with plain accessors.
 */
package com.dravovia.notepad.entity;

public class E_OssConfig {

    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Kept as text and never checked here, so whether the set is still valid must be decided by
     * callers.
     */
    private String expiration;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
