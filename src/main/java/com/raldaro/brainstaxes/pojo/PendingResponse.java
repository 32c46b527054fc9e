package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to getpending: the user's pending computations.
 */
public class PendingResponse {
    private List<ComputationResult> computation_result;

    public List<ComputationResult> getComputationResult() {
        return computation_result;
    }
}
