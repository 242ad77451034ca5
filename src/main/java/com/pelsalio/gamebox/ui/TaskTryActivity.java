package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its trial tasks are not part of this code). */
public class TaskTryActivity extends android.support.v7.app.AppCompatActivity {
}
