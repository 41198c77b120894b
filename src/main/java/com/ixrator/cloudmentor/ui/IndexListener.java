package com.ixrator.cloudmentor.ui;

/**
 * Callback that receives an int index when that index changes.
 */
public interface IndexListener {
    void onIndexChanged(int index);
}
