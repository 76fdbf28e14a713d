package com.liulishuo.alix;

/**
 * The signed-in user as the host app knows it: the client id is the user's login (Alix's RTM user
 * id) and the secret is the access token handed to the page.
 */
public interface ClientInfo {
    String getClientId();

    String getClientSecret();
}
