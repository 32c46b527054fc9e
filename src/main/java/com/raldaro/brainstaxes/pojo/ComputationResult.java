/*
 * One row of PendingResponse that Gson fills by matching field names to JSON keys. Every field,
 * including total_amount, is a String kept as sent, so any arithmetic on the amount needs parsing
 * first.
 */
package com.raldaro.brainstaxes.pojo;

/**
 * One pending computation of the user, with the assessee's name and its service.
 */
public class ComputationResult {
    private String computation_id;
    private String assessee_name;
    private String last_name;
    private String total_amount;
    private String service_name;
    private String financial_year;
    private String computation_file;
    private String family_member;

    public String getComputationId() {
        return computation_id;
    }

    public String getAssesseeName() {
        return assessee_name;
    }

    public String getLastName() {
        return last_name;
    }

    public String getTotalAmount() {
        return total_amount;
    }

    public String getServiceName() {
        return service_name;
    }

    public String getFinancialYear() {
        return financial_year;
    }

    public String getComputationFile() {
        return computation_file;
    }

    public String getFamilyMember() {
        return family_member;
    }
}
