/*
 * Screen that fetches the player list, shows one text row per player, and returns the tapped
 * player's id to its caller before closing. A progress bar covers the load. A failure answer and a
 * thrown error both dismiss it and show a toast, and the list stays empty.
 */
package com.cymevio.pl.module_data.data_contrast;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.entity.Player;
import com.cymevio.pl.module_data.net.DataService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the players; the chosen one's id goes back as the String extra player_id.
 */
@Route(path = "/data/data_contrast/selectplayeractivity")
public class SelectPlayerActivity extends BaseActivity {
    /**
     * Starts empty and is then replaced by the loaded list. Row positions index into it, so it
     * must keep the same order as the adapter's names.
     */
    private List<Player.Owner> players = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_select_player;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ListView playerList = findViewById(R.id.playerList);
        playerList.setOnItemClickListener((parent, view, position, id) -> {
            // Concatenating with "" turns the int id into a String, so the caller reads it as a
            // String extra: id 12 gives "12".
            setResult(RESULT_OK, new Intent().putExtra(PlayerDataContrastActivity.PLAYER_ID, players.get(position).id + ""));
            finish();
        });
        showProgressBar("", true);
        BaseRestClient.getInstance().getCommonRetrofit().create(DataService.class).getPlayers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressBar();
                    // On a failure answer the server's message is shown and the list is left
                    // without an adapter.
                    if (!response.success) {
                        toast(response.message);
                        return;
                    }
                    players = response.data;
                    List<String> names = new ArrayList<>();
                    for (Player.Owner p : players) {
                        // A row is the Chinese name, two spaces, then the current team's name.
                        // When currentTeam is null the row is the name alone.
                        names.add(p.currentTeam != null ? p.name_cn + "  " + p.currentTeam.name_cn : p.name_cn);
                    }
                    playerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
                }, throwable -> {
                    dismissProgressBar();
                    toast("网络未连接");
                });
    }
}
