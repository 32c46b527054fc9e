package com.vansuita.pickimage.listeners;

/** Stand-in for the PickImage library's listener (not served here): told that the picker was cancelled. */
public interface IPickCancel {
    void onCancelClick();
}
