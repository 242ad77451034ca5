package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its complaint forms are not part of this code). */
public class ComplaintActivity extends android.support.v7.app.AppCompatActivity {
}
