package com.raldaro.brainstaxes.utils;

/**
 * The server's address and the preference keys. BASE_URL points at this machine, where the
 * stand-in backend (stubs/server) listens; images are served under IMAGE_URL.
 */
public class Constant {
    public static final String BASE_URL = "http://localhost:8765/";
    public static final String IMAGE_URL = BASE_URL + "uploads/";
    public static final String USER_ID = "user_id";
}
