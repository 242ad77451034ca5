package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its rebate applications are not part of this code). */
public class RebateActivity extends android.support.v7.app.AppCompatActivity {
}
