/*
 * Shows a share page built from two intent extras, a title and an image URL. onCreate writes the
 * title into two text views and loads the image if it is present. A click on the share image
 * builds a share dialog through ARouter with the image URL and share type "image", then shows it.
 * A NullPointerException or PatternSyntaxException during that is turned into a "分享失败" toast.
 */
package com.cymevio.pl.module_data.compete_team;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_data.R;
import com.cymevio.pl.module_data.R2;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.util.regex.PatternSyntaxException;

//赛事分享界面
@Route(path = "/data/compete/competeShareActivity")
public class CompeteShareActivity extends BaseActivity {

    @BindView(R2.id.image)
    ImageView image;

    @BindView(R2.id.teamNameTv)
    TextView teamNameTv;

    @BindView(R2.id.shareImg)
    ImageView shareImg;

    @BindView(R2.id.shareText)
    TextView shareText;

    @OnClick(R2.id.backImg)
    public void doFinish() {
        finish();
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.compete_share;
    }


    private String title;
    private String imageStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        imageStr = getIntent().getStringExtra("imageStr");

        // For a title "T", this shows 即可关注公众号"T足球俱乐部", with literal double quotes around the club
        // name.
        shareText.setText("即可关注公众号"+"\"" + title + "足球俱乐部"+"\"");
        teamNameTv.setText(title);

        // A null or empty imageStr skips loading, so image keeps its layout drawable.
        if (!TextUtils.isEmpty(imageStr)) {
            ImageLoader.getInstance().load(imageStr).config(Bitmap.Config.RGB_565).into(image);
        }


        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // navigation() returns an untyped result that is cast to RxDialogFragment. If
                    // it yields null, the show call below throws NullPointerException, and the
                    // catch turns that into the failure toast.
                    RxDialogFragment dialogFragment = (RxDialogFragment) ARouter.getInstance()
                            .build("/core/share/sharefragment")
                            .withString("thumb_url", imageStr)
                            .withString("share_type", "image")
                            .navigation();
                    // Uses the tag "share" in the activity's fragment manager.
                    dialogFragment.show(getSupportFragmentManager(), "share");
                } catch (NullPointerException | PatternSyntaxException e) {
                    Toast.makeText(CompeteShareActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
