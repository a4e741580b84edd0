/*
 * Wraps Picasso in a small fluent API. load() starts a request from a URL or a resource id. Each
 * Request method forwards to the same RequestCreator and returns the Request, so calls chain.
 * into() starts the load. Picasso is obtained from the application context on every load.
 */
package com.cymevio.pl.lib_core.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads images with Picasso: `ImageLoader.getInstance().load(url).placeHolder(..).into(view)`.
 */
public class ImageLoader {
    /**
     * Created eagerly when the class loads, so getInstance needs no lock.
     */
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    private Picasso picasso() {
        return Picasso.with(BaseApplication.getBaseApplicationContext());
    }

    public Request load(String url) {
        // A null or empty URL becomes null. Picasso then shows the placeholder, whereas an empty
        // path would make it throw.
        return new Request(picasso().load(TextUtils.isEmpty(url) ? null : url));
    }

    public Request load(int resId) {
        return new Request(picasso().load(resId));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public Request placeHolder(int resId) {
            creator.placeholder(resId);
            return this;
        }

        public Request error(int resId) {
            creator.error(resId);
            return this;
        }

        public Request config(Bitmap.Config config) {
            creator.config(config);
            return this;
        }

        public Request transform(Transformation transformation) {
            creator.transform(transformation);
            return this;
        }

        public Request memoryPolicy(MemoryPolicy policy) {
            creator.memoryPolicy(policy);
            return this;
        }

        /**
         * Ends the chain; nothing is fetched until this is called.
         */
        public void into(ImageView view) {
            creator.into(view);
        }
    }
}
