/*
 * Hosts the home list: wires a HomePresenter for loading, a HomeController for the RecyclerView's
 * models, and the pull-to-refresh layout, then routes load results, errors and retry taps between
 * them. The first build shows the controller's initial LOADING state until the first load
 * finishes.
 */
package com.cymevio.pl.feature.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.entity.Videos;
import com.cymevio.pl.lib_core.epoxy.EpoxyModelListener;
import com.cymevio.pl.lib_core.epoxy.EpoxyViewState;
import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The 首页 tab: news banner, recent fixtures and videos; pull to refresh reloads them.
 */
public class HomeFragment extends BaseFragment implements HomeView, EpoxyModelListener {

    NsgPtrLayout homePtr;

    private HomePresenter presenter;
    private HomeController controller;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        homePtr = view.findViewById(R.id.homePtr);
        RecyclerView homeRv = view.findViewById(R.id.homeRv);
        presenter = new HomePresenter(this);
        controller = new HomeController(getContext(), homePtr, this);
        homeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        homeRv.setAdapter(controller.getAdapter());
        // A pull reloads without leaving the content state, so the old cards stay until new data
        // or an error arrives.
        homePtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadHome();
            }
        });
        controller.requestModelBuild();
        presenter.loadHome();
    }

    @Override
    public void renderHome(List<Roll> rolls, List<Videos> videos, HomeMatches matches) {
        // Both result callbacks end the refresh indicator, whether or not the load came from a
        // pull.
        homePtr.refreshComplete();
        controller.setData(rolls, videos, matches);
    }

    @Override
    public void onNetWorkError() {
        homePtr.refreshComplete();
        controller.setState(EpoxyViewState.NET_ERROR);
    }

    /**
     * Called through the state model's listener; shows the loading state again before reloading.
     */
    @Override
    public void onRetryClicked() {
        controller.setState(EpoxyViewState.LOADING);
        presenter.loadHome();
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending load before the views go, so no result reaches a released layout.
        presenter.destroy();
        super.onDestroyView();
    }
}
