package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to getcomputation: the computation's figures.
 */
public class ComputationResponse {
    private List<ComputationData> computation_data;

    public List<ComputationData> getComputationData() {
        return computation_data;
    }
}
