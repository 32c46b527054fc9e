package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to getuserdocuments: the user's documents of one type.
 */
public class UploadResponse {
    private List<UploadData> upload_data;

    public List<UploadData> getUploadData() {
        return upload_data;
    }
}
