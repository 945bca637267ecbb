/*
 * Holds one account's username, password, mobile number, session id and login flag as plain fields
 * with getters and setters; nothing validates or converts values, so the ints start at 0 and the
 * strings at null until set.
 */
package com.android.tcyw.entity;

public class User {
    private String username;
    private String password;
    private String mobilenb;
    private int sessionid;
    /**
     * Read and written only through the accessors below, which accept any value.
     */
    private int login_flag;
    
    public int getLogin_flag() {
        return login_flag;
    }
    public void setLogin_flag(int login_flag) {
        this.login_flag = login_flag;
    }
    public int getSessionid() {
        return sessionid;
    }
    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }
    public String getMobilenb() {
        return mobilenb;
    }
    public void setMobilenb(String mobilenb) {
        this.mobilenb = mobilenb;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
}
