/*
 * Holds the signed-in user's fields, all of them never null. from copies them out of a
 * GetUserDetailsQuery result, turning each absent value into "", and the getters hand them out
 * unchanged.
 */
package com.veltania.paddling.MainPagePack.models;

import com.veltania.paddling.MainPagePack.GetUserDetailsQuery;

/**
 * The signed-in user, stored as JSON by UserCache. A new User is the signed-out guest: every
 * string is "".
 */
public class User {
    private String id = "";
    private String username = "";
    private String firstName = "";
    private String lastName = "";
    private String email = "";

    public static User from(GetUserDetailsQuery.User2 u) {
        User user = new User();
        user.id = orEmpty(u.getId());
        user.username = orEmpty(u.getUsername());
        user.firstName = orEmpty(u.getFirstName());
        user.lastName = orEmpty(u.getLastName());
        user.email = orEmpty(u.getEmail());
        return user;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public boolean isUser() {
        // A user counts as signed in if either the id or the email is set; a guest has both empty.
        return !"".equals(id) || !"".equals(email);
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        // trim removes the joining space when a part is empty: first "A" and last "" give "A", and
        // both empty give "".
        return (firstName + " " + lastName).trim();
    }

    public String getEmail() {
        return email;
    }
}
