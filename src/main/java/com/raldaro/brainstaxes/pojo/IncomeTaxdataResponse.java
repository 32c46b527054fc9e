package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to servicetype: the service's document types.
 */
public class IncomeTaxdataResponse {
    private List<IncomeTaxData> type_data;

    public List<IncomeTaxData> getTypeData() {
        return type_data;
    }
}
