package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its game rankings are not part of this code). */
public class RankActivity extends android.support.v7.app.AppCompatActivity {
}
