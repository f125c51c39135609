package com.belvevex;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvevex.databinding.ActivityImagePickerBinding;
import com.belvevex.utils.PersonIconUtil;

/**
 * A grid of the person icons. A tap returns the icon's index in the extra "icon".
 */
public class ImagePickerActivity extends AppCompatActivity {

    private ActivityImagePickerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityImagePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_pick_icon);

        int size = Math.round(72 * getResources().getDisplayMetrics().density);
        binding.gridview.setAdapter(new ArrayAdapter<Integer>(this, 0, PersonIconUtil.ICON_IDS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView icon = (ImageView) convertView;
                if (icon == null) {
                    icon = new ImageView(ImagePickerActivity.this);
                    icon.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                    icon.setPadding(8, 8, 8, 8);
                }
                icon.setImageResource(PersonIconUtil.getDrawableIntFromIndex(position));
                return icon;
            }
        });
        binding.gridview.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("icon", position));
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
