package com.raldaro.brainstaxes.pojo;

/**
 * One document that the user uploaded for a type: its file name under the type's attribute, and
 * when.
 */
public class UploadData {
    private String created_at;
    private String document_image;

    public String getCreatedAt() {
        return created_at;
    }

    public String getDocumentImage() {
        return document_image;
    }
}
