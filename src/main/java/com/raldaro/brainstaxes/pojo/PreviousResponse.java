package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to getPreviousData: the particulars of the user's previous return.
 */
public class PreviousResponse {
    private List<ParticularResult> particular_result;

    public List<ParticularResult> getParticularResult() {
        return particular_result;
    }

    /** One particular and its amount. */
    public static class ParticularResult {
        private String particular_name;
        private String amount;

        public String getParticularName() {
            return particular_name;
        }

        public String getAmount() {
            return amount;
        }
    }
}
