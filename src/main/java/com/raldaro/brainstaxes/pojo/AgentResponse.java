package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to getAgentdetail: the staff member assigned to the user.
 */
public class AgentResponse {
    private List<AgentResult> agent_result;

    public List<AgentResult> getAgentResult() {
        return agent_result;
    }

    /** A staff member and the number to call. */
    public static class AgentResult {
        private String staff_name;
        private String staff_contact_no;

        public String getStaffName() {
            return staff_name;
        }

        public String getStaffContactNo() {
            return staff_contact_no;
        }
    }
}
