/*
 * Shows the installed version name, read from the package manager, in the about_version text.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cymevex.lawyer.R;
import com.ixletro.base.ui.ToolBarActivity;

/**
 * 关于我们
 */
public class AboutActivity extends ToolBarActivity {

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        try {
            // Flags 0 asks for the basic PackageInfo, which is enough for versionName.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // about_version is formatted with the version as its one argument, so a versionName of
            // 1.2 fills its placeholder with 1.2.
            tvVersion.setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; the version line stays empty otherwise.
        }
    }
}
