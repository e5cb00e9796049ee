package com.ixletro.base.ui;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * An activity with the framework action bar. The title comes from the manifest label, and the up
 * arrow closes the screen.
 */
public abstract class ToolBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
