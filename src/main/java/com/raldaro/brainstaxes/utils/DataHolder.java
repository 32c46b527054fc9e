package com.raldaro.brainstaxes.utils;

import com.raldaro.brainstaxes.pojo.SignupResponse;

/**
 * Keeps the signed-in user's profile, as the last profile answer gave it.
 */
public class DataHolder {
    private static SignupResponse.UserData userData;

    public static void setUserData(SignupResponse.UserData data) {
        userData = data;
    }

    public static SignupResponse.UserData getUserData() {
        return userData;
    }
}
