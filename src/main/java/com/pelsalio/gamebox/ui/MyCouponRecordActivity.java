package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (the user's coupon records are not part of this code). */
public class MyCouponRecordActivity extends android.support.v7.app.AppCompatActivity {
}
