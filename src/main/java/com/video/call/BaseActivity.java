package com.video.call;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the call screens. */
public class BaseActivity extends AppCompatActivity {
}
