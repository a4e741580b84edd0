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

    /** Epoxy rebinds a model only when it differs from the shown one, so noMore counts. */
    @Override
    public boolean equals(Object o) {
        return super.equals(o) && ((LoadMoreModel) o).noMore == noMore;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (noMore ? 1 : 0);
    }

    @Override
    public void bind(TextView view) {
        view.setText(noMore ? R.string.list_no_more : R.string.list_loading_more);
    }
}
