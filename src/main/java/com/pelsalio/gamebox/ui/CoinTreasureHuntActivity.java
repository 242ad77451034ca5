package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its coin draws are not part of this code). */
public class CoinTreasureHuntActivity extends android.support.v7.app.AppCompatActivity {
}
