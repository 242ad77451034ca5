package com.pelsalio.gamebox.ui;

/** Plain screen of the larger program (the user's messages are not part of this code). */
public class MessageActivity extends android.support.v7.app.AppCompatActivity {
}
