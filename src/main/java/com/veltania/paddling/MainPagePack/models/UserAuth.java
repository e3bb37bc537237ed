/*
 * Holds auth values for a user, starting as a guest with id 0, timeout 0 and empty strings.
 */
package com.veltania.paddling.MainPagePack.models;

public class UserAuth {
    public int timeout = 0;
    public boolean isGuest = true;
    public int id = 0;
    public String uid = "";
    public String email = "";
    public String username = "";
    public String csrfTokenValue = "";
}
