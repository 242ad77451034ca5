package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its game hall lists are not part of this code). */
public class AllGameActivity extends android.support.v7.app.AppCompatActivity {
}
