package com.ixrator.cloudmentor;

final class EmptyResultCallback implements com.ixrator.cloudmentor.util.PlayCallback {
    final ItemActionClickListener owner;

    EmptyResultCallback(ItemActionClickListener itemactionclicklistener) {
        owner = itemactionclicklistener;
    }

    @Override
    public final void onComplete() {
    }
}
