/*
 * Carries a place from showMap to onCreate in three Intent extras. onCreate reads them back under
 * the same keys and writes them into two text views.
 */
package com.cymevex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cymevex.lawyer.R;
import com.ixletro.base.ui.ToolBarActivity;

/**
 * Shows a place. There is no map renderer here, so the address and the coordinates are shown as
 * text; an empty address is left out.
 */
public class MapActivity extends ToolBarActivity {
    /**
     * showMap and onCreate share these keys, so a change here affects both.
     */
    private static final String EXTRA_LAT = "lat";
    private static final String EXTRA_LNG = "lng";
    private static final String EXTRA_ADDRESS = "address";

    public static void showMap(Activity activity, double lat, double lng, String address) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra(EXTRA_LAT, lat);
        intent.putExtra(EXTRA_LNG, lng);
        intent.putExtra(EXTRA_ADDRESS, address);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Intent intent = getIntent();
        String address = intent.getStringExtra(EXTRA_ADDRESS);
        TextView tvAddress = (TextView) findViewById(R.id.tv_map_address);
        // TextUtils.isEmpty is true for a missing extra (null) and for "", so either one hides the
        // address line.
        if (TextUtils.isEmpty(address)) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setText("地址：" + address);
        }
        TextView tvLocation = (TextView) findViewById(R.id.tv_map_location);
        // getDoubleExtra returns the default 0 when an extra is absent, so a start without showMap
        // shows 0 for both values.
        tvLocation.setText("纬度：" + intent.getDoubleExtra(EXTRA_LAT, 0) + "  经度：" + intent.getDoubleExtra(EXTRA_LNG, 0));
    }
}
