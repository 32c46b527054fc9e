package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to itrservice: the service's other-document types.
 */
public class OtherDocResponse {
    private List<OtherdocData> type_data;

    public List<OtherdocData> getTypeData() {
        return type_data;
    }
}
