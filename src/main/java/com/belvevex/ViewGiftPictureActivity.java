/*
 * Decodes the image file whose path arrives in the "picture" extra and shows it full screen, and
 * any tap on the image finishes the activity. Like ViewPersonActivity, it asks AppLock whether to
 * lock on every resume and reports every pause to it.
 */
package com.belvevex;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvevex.databinding.ActivityViewGiftPictureBinding;

/**
 * Shows a gift's picture (the file in the extra "picture") full size. A tap closes it.
 */
public class ViewGiftPictureActivity extends AppCompatActivity {

    private ActivityViewGiftPictureBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityViewGiftPictureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // decodeFile loads the whole image at its stored size and returns null for a file it
        // cannot read or decode, which leaves the view blank.
        binding.imgGiftPictureView.setImageBitmap(
                BitmapFactory.decodeFile(getIntent().getStringExtra("picture")));
        binding.imgGiftPictureView.setOnClickListener((v) -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLock.getInstance().lockIfNeeded(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLock.getInstance().onPause();
    }
}
