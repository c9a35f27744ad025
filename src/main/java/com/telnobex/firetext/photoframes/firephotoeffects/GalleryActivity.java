package com.telnobex.firetext.photoframes.firephotoeffects;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/**
 * My album: a grid of the framed photos that the editors saved.
 */
public class GalleryActivity extends InterstitialAdActivity {

    /**
     * The one album folder: the editors save into it and this screen lists it.
     */
    public static File getAlbumDir(Context context) {
        return context.getExternalFilesDir("album");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        GridView gvAlbum = findViewById(R.id.gv_album);
        gvAlbum.setAdapter(new ArrayAdapter<File>(this, 0, getAlbumDir(this).listFiles()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return imageView;
            }
        });
    }
}
