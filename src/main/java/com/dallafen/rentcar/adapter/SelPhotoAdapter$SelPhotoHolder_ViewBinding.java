/*
 * Connects a SelPhotoAdapter.SelPhotoHolder to its item view. The constructor finds the required
 * image and delete-icon views by id and stores them in the holder. unbind clears both fields and
 * the holder reference, so calling it twice throws.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class SelPhotoAdapter$SelPhotoHolder_ViewBinding implements Unbinder {
    private SelPhotoAdapter.SelPhotoHolder target;

    @UiThread
    public SelPhotoAdapter$SelPhotoHolder_ViewBinding(SelPhotoAdapter.SelPhotoHolder target, View source) {
        this.target = target;
        target.ivSrc = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'ivSrc'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelPhotoAdapter.SelPhotoHolder target = this.target;

        if (target != null) {
            // Dropping the reference before nulling the fields makes a repeated unbind reach the
            // exception branch.
            this.target = null;

            target.ivSrc = null;
            target.ivDelete = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
