/*
 * One Epoxy row that stands in for a whole list while it is loading, empty or failed. state() and
 * listener() set what bind() shows: the spinner only for LOADING, the retry button only for
 * NET_ERROR, and a fixed network-error text that replaces the message in that state. The holder
 * finds its three views once per created view, and bind refills them each time.
 */
package com.cymevio.pl.lib_core.epoxy;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.cymevio.pl.lib_core.R;

/**
 * The whole-list row for the first load, the no-data message, or the network error with its retry button.
 */
public class StateModel extends EpoxyModelWithHolder<StateModel.Holder> {
    private EpoxyViewState state;
    private String message;
    private EpoxyModelListener listener;

    public StateModel state(EpoxyViewState state, String message) {
        this.state = state;
        this.message = message;
        return this;
    }

    public StateModel listener(EpoxyModelListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_state;
    }

    @Override
    protected Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        super.bind(holder);
        holder.progress.setVisibility(state == EpoxyViewState.LOADING ? View.VISIBLE : View.GONE);
        holder.retry.setVisibility(state == EpoxyViewState.NET_ERROR ? View.VISIBLE : View.GONE);
        if (state == EpoxyViewState.NET_ERROR) {
            holder.message.setText(R.string.error_network_broke);
        } else {
            // A null message shows blank text, so a reused view never keeps the previous row's
            // text.
            holder.message.setText(message == null ? "" : message);
        }
        // The listener is read at click time; if none was set, the button does nothing.
        holder.retry.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetryClicked();
            }
        });
    }

    static class Holder extends EpoxyHolder {
        ProgressBar progress;
        TextView message;
        TextView retry;

        /**
         * The ids must exist in item_state; otherwise these stay null and bind throws.
         */
        @Override
        protected void bindView(View itemView) {
            progress = itemView.findViewById(R.id.stateProgress);
            message = itemView.findViewById(R.id.stateMessage);
            retry = itemView.findViewById(R.id.stateRetry);
        }
    }
}
