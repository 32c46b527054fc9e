package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

/** Stand-in for the PickImage library's listener (not served here): told which image was chosen. */
public interface IPickResult {
    void onPickResult(PickResult r);
}
