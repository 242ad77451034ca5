package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its game reservations are not part of this code). */
public class BookGameFastActivity extends android.support.v7.app.AppCompatActivity {
}
