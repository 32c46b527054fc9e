package com.raldaro.brainstaxes.pojo;

/**
 * An other-document type of a service, from itrservice.
 */
public class OtherdocData {
    private String type_id;
    private String type_name;
    private String type_attribute;

    public String getTypeId() {
        return type_id;
    }

    public String getTypeName() {
        return type_name;
    }

    public String getTypeAttribute() {
        return type_attribute;
    }
}
