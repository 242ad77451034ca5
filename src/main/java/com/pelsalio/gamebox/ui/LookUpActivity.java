package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its game search and results are not part of this code). */
public class LookUpActivity extends android.support.v7.app.AppCompatActivity {
}
