package com.raldaro.brainstaxes.pojo;

/**
 * One entry of a computation's figures.
 */
public class ComputationData {
    private Double tax_amount;

    public Double getTaxAmount() {
        return tax_amount;
    }
}
