package com.cymevio.pl.lib_core.epoxy;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.cymevio.pl.lib_core.R;

/**
 * The list's footer: loading the next page, or the end of the list.
 */
public class LoadMoreModel extends EpoxyModel<TextView> {
    private boolean noMore;

    public LoadMoreModel noMore(boolean noMore) {
        this.noMore = noMore;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_load_more;
    }

    @Override
    public void bind(TextView view) {
        view.setText(noMore ? R.string.list_no_more : R.string.list_loading_more);
    }
}
