package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its download manager and downloads are not part of this code). */
public class GameDownloadActivity extends android.support.v7.app.AppCompatActivity {
}
