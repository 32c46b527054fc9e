package com.vansuita.pickimage.bundle;

/**
 * Stand-in for the PickImage library's picker settings (not served by any registry here). The
 * stand-in picker has no options to set, so this only stands where the app builds its setup.
 */
public class PickSetup {
}
