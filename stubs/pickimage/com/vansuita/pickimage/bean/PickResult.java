package com.vansuita.pickimage.bean;

/**
 * Stand-in for the PickImage library's result (not served by any registry here): the path of the
 * image file that was chosen.
 */
public class PickResult {
    private final String path;

    public PickResult(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
