/*
 * Hosts a ViewPersonFragment for the Person passed as the serializable "person" extra, titles the
 * screen with that person's name, and adds an Up arrow that simply finishes. The fragment is
 * created only on a first start. After a recreation the fragment manager restores it, and it
 * brings back its own saved person. AppLock is checked on resume and told about each pause.
 */
package com.belvevex;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.belvevex.databinding.ActivityViewPersonBinding;
import com.belvevex.model.Person;

/**
 * Shows one person's gifts (extra "person") in a ViewPersonFragment.
 */
public class ViewPersonActivity extends AppCompatActivity {

    private ActivityViewPersonBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityViewPersonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Person person = (Person) getIntent().getSerializableExtra("person");
        // The extra is required: without it, person is null and getName throws
        // NullPointerException.
        setTitle(person.getName());
        // Skipping the replace on recreation avoids stacking a second fragment on top of the
        // restored one.
        if (savedInstanceState == null) {
            ViewPersonFragment fragment = new ViewPersonFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("person", person);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.contentFrame.getId(), fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() goes back to whichever screen started this one and carries any result the
        // fragment has set.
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
