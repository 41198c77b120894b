/*
 * Turns a dialog cancel into a back-key press on the owning activity, so that the activity's own
 * back-key handling runs.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框被取消时，按返回键处理
 * 
 */
public final class BackKeyCancelListener implements DialogInterface.OnCancelListener
{
    Activity activity;
    
    public BackKeyCancelListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        // The KeyEvent argument is null, so the activity's onKeyDown must not dereference its
        // event.
        this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
