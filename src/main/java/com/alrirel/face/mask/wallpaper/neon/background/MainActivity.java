/*
 * The launcher screen: shows a list and routes each tapped row either to a screen of this app
 * started by its class or to a Googleplay object's runIntent. The order of the adapter's four
 * titles must match the case numbers in onItemClick, since a row is known only by its position.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher screen: lists the app's entries and opens the one chosen.
 */
public class MainActivity extends AndromoActivity implements AdapterView.OnItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run first, because the base onCreate calls setContentView, and R.id.list
        // exists only after that.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.app_name);

        ListView list = (ListView) findViewById(R.id.list);
        // Rows 0 to 3 in order: photo gallery, custom page, and two Googleplay entries.
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.Photogallery_1614882187_ef3c71c2b9_activity_title),
                getString(R.string.Custompage_1614882402_094ad8687e_activity_title),
                getString(R.string.Googleplay_1614881830_331fc4c0fd_activity_title),
                getString(R.string.Googleplay_1614881830_6e32989553_activity_title)}));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                startActivity(new Intent(this, Photogallery_1614882187_ef3c71c2b9.class));
                break;
            case 1:
                startActivity(new Intent(this, Custompage_1614882402_094ad8687e.class));
                break;
            case 2:
                new Googleplay_1614881830_331fc4c0fd().runIntent(this);
                break;
            // Position 3, and any position without a case of its own, falls through here. A title
            // added to the adapter without a matching case would therefore start the last entry.
            default:
                new Googleplay_1614881830_6e32989553().runIntent(this);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.main);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Dashboard";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Returning false keeps the base class from laying the detail style over the theme.
     */
    @Override
    protected boolean isDetailActivity() {
        return false;
    }

}
