package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (its invitations and shares are not part of this code). */
public class InviteActivity extends android.support.v7.app.AppCompatActivity {
}
