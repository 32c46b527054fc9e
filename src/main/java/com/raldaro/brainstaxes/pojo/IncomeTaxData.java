package com.raldaro.brainstaxes.pojo;

/**
 * A document type of a service, from servicetype.
 */
public class IncomeTaxData {
    private String type_id;
    private String type_name;
    private String type_attribute;

    public String getTypeId() {
        return type_id;
    }

    public String getTypeName() {
        return type_name;
    }

    public String getType_attribute() {
        return type_attribute;
    }
}
