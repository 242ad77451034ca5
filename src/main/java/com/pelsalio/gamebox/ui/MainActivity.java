/*
 * Launcher screen that only inflates activity_main; everything it shows and does comes from that
 * layout.
 */
package com.pelsalio.gamebox.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelsalio.gamebox.R;

/**
 * The launcher: its layout holds the home page, fragment/HomepageFragment.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
