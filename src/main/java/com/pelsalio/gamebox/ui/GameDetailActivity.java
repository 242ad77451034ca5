package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (the details of the game named by extra "gid" are not part of this code). */
public class GameDetailActivity extends android.support.v7.app.AppCompatActivity {
}
