package com.cymevio.pl.module_user.user.modify;

/**
 * The profile screen as ModifyDataPresenter sees it.
 */
public interface ModifyDataView {
    void toastInfo(String info);

    void showProgressbar(String info);

    void dismissProgressbar();

    void onLoadError();
}
