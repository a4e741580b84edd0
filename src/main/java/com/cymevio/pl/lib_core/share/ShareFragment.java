/*
 * A routable dialog fragment that shares either a link as text or a downloaded picture through the
 * system chooser when its positive button is pressed. onCreateDialog reads its arguments once.
 * Image sharing downloads and writes a JPEG on the io scheduler, then starts the chooser back on
 * the main thread with a content Uri.
 */
package com.cymevio.pl.lib_core.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Share panel. Arguments: title, summary and action_url (a link), or share_type "image" with the
 * picture's address in thumb_url. "分享" hands them to Android's share chooser.
 */
@Route(path = "/core/share/sharefragment")
public class ShareFragment extends RxDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty Bundle stands in for missing arguments, so every getString below gives null
        // instead of crashing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Any share_type other than exactly "image", including none, shares a link.
        boolean image = "image".equals(args.getString("share_type"));
        return new AlertDialog.Builder(getActivity())
                .setTitle(image ? "分享图片" : args.getString("title"))
                .setMessage(image ? null : args.getString("summary"))
                .setPositiveButton("分享", (dialog, which) -> {
                    if (image) {
                        shareImage(getActivity(), args.getString("thumb_url"));
                    } else {
                        shareLink(getActivity(), args);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * Static, so it keeps no fragment reference; it needs only a context to start the chooser.
     */
    private static void shareLink(Context context, Bundle args) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, args.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, args.getString("summary") + "\n" + args.getString("action_url"));
        context.startActivity(Intent.createChooser(send, "分享到"));
    }

    /**
     * Loads the picture, stores it under the app's pictures folder and shares it through the file provider.
     */
    private static void shareImage(Context context, String url) {
        Observable.fromCallable(() -> {
            // Picasso's get() blocks and throws on the main thread, which is why this callable
            // runs on Schedulers.io().
            Bitmap bitmap = Picasso.with(context).load(url).get();
            // The file name is fixed, so each share overwrites the previous picture.
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share.jpg");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // Uses JPEG at quality 90 to match the image/jpeg type set on the intent.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // this folder, or getUriForFile throws and the failure toast shows.
            return FileProvider.getUriForFile(context, "com.cymevio.pl.fileprovider", file);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Uri uri) -> {
                    Intent send = new Intent(Intent.ACTION_SEND)
                            .setType("image/jpeg")
                            .putExtra(Intent.EXTRA_STREAM, uri)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(send, "分享到"));
                }, e -> Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show());
    }
}
