package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to getdetail: one entry per service of the user, and the number of the user's
 * notifications.
 */
public class UserDetailResponse {
    private int total_count;
    private List<UserData> user_data;

    public int getTotal_count() {
        return total_count;
    }

    public List<UserData> getUserData() {
        return user_data;
    }

    /** One service of the user, with the user's first-login flag ("yes" or "no"). */
    public static class UserData {
        private String user_id;
        private String service_id;
        private String service_name;
        private String user_first_time_login;

        public String getUserId() {
            return user_id;
        }

        public String getServiceId() {
            return service_id;
        }

        public String getServiceName() {
            return service_name;
        }

        public String getUserFirstTimeLogin() {
            return user_first_time_login;
        }
    }
}
