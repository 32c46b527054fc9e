/*
 * Gson wrapper for the profile answer. The profile arrives as a list under user_data, so callers
 * read entries from that list. Each UserData holds the phone number, names, email and image as
 * strings keyed by their JSON field names.
 */
package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to getProfile: the user's profile.
 */
public class SignupResponse {
    private List<UserData> user_data;

    public List<UserData> getUserData() {
        return user_data;
    }

    /** The user's profile. */
    public static class UserData {
        private String phone_no;
        private String assessee_name;
        private String last_name;
        private String email;
        private String user_image;

        public String getPhoneNo() {
            return phone_no;
        }

        public String getAssesseeName() {
            return assessee_name;
        }

        public String getLastName() {
            return last_name;
        }

        public String getEmail() {
            return email;
        }

        public String getUserImage() {
            return user_image;
        }
    }
}
