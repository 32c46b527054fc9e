/*
 * Gson fills these nullable Double fields from the matching snake_case keys, and a missing key
 * leaves the field null.
 */
package com.raldaro.brainstaxes.pojo;

/**
 * One entry of a computation's figures.
 */
public class ComputationData {
    private Double tax_amount;
    private Double tax_fees;
    private Double total;

    public Double getTaxAmount() {
        return tax_amount;
    }

    public Double getTaxFees() {
        return tax_fees;
    }

    public Double getTotal() {
        return total;
    }
}
